package com.lorrevel.business.base;

import android.widget.Toast;

import com.miss.common.base.BaseResult;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives the whole response envelope: code 200 goes to success, any other code to error, which
 * shows the server's message. A network failure shows a toast and ends in error(null). The int
 * says how the request shows itself: 13 with the loading dialog while it runs; 6 and 8 (load more
 * and refresh, which have their own indicators), 1 (the caller owns the dialog) and 11 without it.
 * Typed by the envelope but observing the raw BaseResult, so typed observers also fit the Api
 * methods that return a raw Observable&lt;BaseResult&gt;.
 */
public class BaseObserver<T extends BaseResult> extends DisposableObserver<BaseResult> {
    private static final int SHOW_LOADING = 13;
    private final BaseActivity host;
    private final int showType;

    public BaseObserver(BaseActivity activity, int type) {
        host = activity;
        showType = type;
    }

    public BaseObserver(BaseFragment fragment, int type) {
        this(fragment.mActivity, type);
    }

    @Override
    protected void onStart() {
        if (showType == SHOW_LOADING) {
            host.showProgressDialog();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(BaseResult result) {
        endLoading();
        if (result.getCode() == 200) {
            success((T) result);
        } else {
            error((T) result);
        }
    }

    @Override
    public void onError(Throwable e) {
        endLoading();
        Toast.makeText(host, "网络连接失败", Toast.LENGTH_SHORT).show();
        error(null);
    }

    @Override
    public void onComplete() {
    }

    public void success(T result) {
    }

    public void error(T result) {
        if (result != null) {
            Toast.makeText(host, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void endLoading() {
        if (showType == SHOW_LOADING) {
            host.removeProgressDialog();
        }
    }
}
