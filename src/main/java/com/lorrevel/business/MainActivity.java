/*
 * A screen whose data setup wires one view to a login request. A click builds a sorted
 * account/password map, sends it through the Retrofit Api on an IO thread, and hands the result on
 * the main thread to an observer that is held in mDisposable. A separate photo path checks camera
 * and storage permissions. It opens PicSelectActivity at once when all three are held, or requests
 * them with code 10. The permission result is routed through UtilPermission, and a grant for code
 * 10 reaches the same picker launch.
 */
package com.lorrevel.business;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.miss.common.base.BaseResult;
import com.miss.common.util.UtilPermission;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.picselect.PicSelectActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class MainActivity extends BaseActivity implements UtilPermission.PermissionCallbacks {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        findViewById(R.id.dangdang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TreeMap orders the parameters by key, so "account" comes before "password"
                // whenever the map is iterated.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("account", "商家1");
                map.put("password", "PASSWORD_PLACEHOLDER");
                BaseObserver<BaseResult> baseObserver = new BaseObserver<BaseResult>(MainActivity.this, 13) {
                    @Override
                    public void success(BaseResult bean) {

                    }
                };
                // Registering the observer in mDisposable before subscribing puts it under that
                // container's control for the whole request.
                mDisposable.add(baseObserver);
                // The call is subscribed on Schedulers.io() and observed on the Android main
                // thread, so success runs on the thread that may touch views.
                UtilRetrofit.getInstance().create(Api.class)
                        .login(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseObserver);
            }
        });
    }

    public void checkPremisstionPhoto(){
        if (UtilPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            toPhotoCheck();
        } else {
            // All three permissions are requested even if some are already held; request code 10
            // is the value onPermissionGranted checks for.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
    }

    private void toPhotoCheck() {
        Bundle bundle = new Bundle();
        // The picker receives the int extra "num" with value 9, and it is started with request
        // code 10.
        bundle.putInt("num",9);
        Intent intent = new Intent(this, PicSelectActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this as the callbacks object, so the outcome arrives in onPermissionGranted or
        // onPermissionDenied below.
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {
        // Only code 10, the one checkPremisstionPhoto uses, opens the picker; other codes and
        // every denial do nothing here.
        if (requestCode == 10){
            toPhotoCheck();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {

    }
}
