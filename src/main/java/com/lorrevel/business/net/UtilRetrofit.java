/*
 * Builds the app-wide Retrofit in init and hands it out through getInstance, so init must run
 * before any caller asks for it. Its OkHttp client adds the stored token to each request as it is
 * sent, which means a later login or logout takes effect without rebuilding anything. Replies are
 * parsed by Gson, and service methods can return RxJava 2 types.
 */
package com.lorrevel.business.net;

import android.content.Context;

import com.lorrevel.business.R;
import com.miss.common.util.SPUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its base URL is the setting R.string.api_base_url; every request
 * carries the stored token in the "token" header.
 */
public class UtilRetrofit {
    private static Retrofit retrofit;

    public static void init(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Read on every request, not once at init, so the current token is always the
                    // one sent.
                    String token = SPUtil.getInstance().getString("token");
                    Request request = chain.request();
                    // A null token leaves the request as it is; header() replaces any token header
                    // the request already had.
                    if (token != null) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Null until init has run.
     */
    public static Retrofit getInstance() {
        return retrofit;
    }
}
