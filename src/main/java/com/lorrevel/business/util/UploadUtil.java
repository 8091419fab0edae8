package com.lorrevel.business.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrevel.business.bean.EventBusBean;
import com.lorrevel.business.bean.GetUploadMsg;
import com.lorrevel.business.bean.UploadImageNormalResult;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a local file to the upload host given by getUpload and posts the result as an
 * {@link EventBusBean}: event 1 for {@link #uploadFileSingle}, event 2 for {@link #uploadFileNomal}.
 */
public class UploadUtil {

    private static final UploadUtil INSTANCE = new UploadUtil();
    private final OkHttpClient client = new OkHttpClient();

    private UploadUtil() {
    }

    public static UploadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Posts event 1 with (filePath, url) on success, or event 1 with a null result on failure.
     * imgType is not needed here: the receiver keeps its own.
     */
    public void uploadFileSingle(CompositeDisposable disposable, GetUploadMsg msg, final String filePath, int imgType) {
        upload(disposable, msg, filePath, new DisposableObserver<String>() {
            @Override
            public void onNext(String url) {
                EventBus.getDefault().post(new EventBusBean(1, new UploadImageNormalResult(filePath, url)));
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new EventBusBean(1, null));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts event 2 with (path, url) on success, or (path, null) on failure, so the receiver can
     * count every finished upload.
     */
    public void uploadFileNomal(CompositeDisposable disposable, GetUploadMsg msg, final String path) {
        upload(disposable, msg, path, new DisposableObserver<String>() {
            @Override
            public void onNext(String url) {
                EventBus.getDefault().post(new EventBusBean(2, new UploadImageNormalResult(path, url)));
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new EventBusBean(2, new UploadImageNormalResult(path, null)));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void upload(CompositeDisposable disposable, final GetUploadMsg msg, final String path,
                        DisposableObserver<String> observer) {
        disposable.add(observer);
        Observable.fromCallable(() -> post(msg, path))
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * POSTs the raw file bytes to host?name=fileName and returns data.url of a code 200 reply.
     */
    private String post(GetUploadMsg msg, String path) throws IOException {
        if (msg == null || msg.getHost() == null) {
            throw new IOException("no upload host");
        }
        File file = new File(path);
        Request request = new Request.Builder()
                .url(msg.getHost() + "?name=" + URLEncoder.encode(file.getName(), "UTF-8"))
                .post(RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        try (Response response = client.newCall(request).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            JsonElement data = json.get("data");
            if (json.get("code").getAsInt() != 200 || data == null || !data.isJsonObject()
                    || !data.getAsJsonObject().has("url")) {
                throw new IOException("upload failed: " + json.get("msg"));
            }
            return data.getAsJsonObject().get("url").getAsString();
        }
    }
}
