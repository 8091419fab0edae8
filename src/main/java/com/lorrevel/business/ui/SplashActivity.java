/*
 * Splash screen that checks for storage and camera permissions, waits two seconds, then routes the
 * user by the stored session. initView either asks for the permissions or goes straight to
 * intentApp, and the permission callbacks call intentApp whatever the answer. loginOrToMain sends
 * a user without a stored token to login; otherwise getUserMsg fetches the account detail, saves
 * it to shared preferences and picks the next screen from the role. Every branch finishes this
 * activity, so back does not return to the splash.
 */
package com.lorrevel.business.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.miss.common.base.BaseResult;
import com.miss.common.util.LogUtil;
import com.miss.common.util.SPUtil;
import com.miss.common.util.UtilPermission;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements UtilPermission.PermissionCallbacks {
    @Override
    protected boolean needStatebar() {
        return false;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title bar from BaseActivity is hidden for the full-screen splash layout.
        titleBar.setVisibility(View.GONE);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
        if (!UtilPermission.hasPermissions(this, permissions)) {
            // Request code 100 comes back to the callbacks below, which ignore it; returning here
            // defers intentApp until the user answers.
            UtilPermission.requestPermissions(this, 100, permissions);
            return;
        }
        intentApp();
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).init();
    }

    private void intentApp() {
        // Waits 2000 ms on a Timer thread, then switches back to the UI thread, because
        // loginOrToMain starts activities. The Timer's thread ends after this one task.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginOrToMain();
                    }
                });
                timer.cancel();
            }
        }, 2000);
    }


    /**
     * 跳转登录页或直接进入主页
     */
    private void loginOrToMain() {
        // TextUtils.isEmpty treats both null and an empty string as no session, so the user goes
        // to login.
        if (TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            intent(LoginActivity.class);
            finish();
            return;
        }
        getUserMsg();
    }

    private void getUserMsg(){
        BaseObserver<BaseResult<LoginResult>> observer = new BaseObserver<BaseResult<LoginResult>>(this,13){
            @Override
            public void success(BaseResult<LoginResult> data) {
                LoginResult loginResult = data.getData();
                // Stores the refreshed token, name, merType and roleType, replacing any earlier
                // values under those keys.
                SPUtil.getInstance().put("token", loginResult.getAppToken());
                SPUtil.getInstance().put("name", loginResult.getUsername());
                SPUtil.getInstance().put( "merType",loginResult.getMerType());
                SPUtil.getInstance().put( "roleType",loginResult.getSysRoleType());
               int sysrole  = loginResult.getSysRoleType();
                // Role 4 routes by audit status: 0 goes to login, 2 to business home, and 1 or 3
                // to login with the status passed as "state". Any other status only finishes.
                // Roles 5 and 7 log into IM first; any other role goes to login.
                if(sysrole==4){
                    int state = loginResult.getAuditStatus();
                    if(state == 0){
                        intent(LoginActivity.class);
                    }else if(state==2){
                        intent(BusinessHomeActivity.class);
                    }else if(state==1||state==3){
                        Bundle bundle = new Bundle();
                        bundle.putInt("state",state);
                        intent(LoginActivity.class, bundle);
                    }
                    finish();
                }else if(sysrole==5||sysrole==7){
                    // The next screen opens only after the IM login answers; success and error
                    // both lead to ShopManagerHomeActivity, so a failed IM login is only logged.
                    TUIKit.login(loginResult.getTxImSelfId(), loginResult.getTxImSig(), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // 登录IM成功
                            LogUtil.e("登录成功====");
                            intent(ShopManagerHomeActivity.class);
                            finish();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            LogUtil.e(errCode+"登录失败===="+errMsg);
                            intent(ShopManagerHomeActivity.class);
                            finish();
                            // 登录IM失败
                        }
                    });
                }else{
                    // Other roles have no home here and sign in again.
                    intent(LoginActivity.class);
                    finish();
                }
            }

            @Override
            public void error(BaseResult<LoginResult> data) {
                // super.error runs the base handling first; then, whatever the failure, the user
                // is sent to login.
                super.error(data);
                intent(LoginActivity.class);
                finish();
            }
        };
        // Registered in mDisposable so the pending request can be disposed along with the
        // activity's other subscriptions.
        mDisposable.add(observer);
        // detail runs on the io scheduler and its result arrives on the main thread, where success
        // may start activities.
        UtilRetrofit.getInstance().create(Api.class)
                .detail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        intentApp();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // A denial leads on just like a grant, so the splash goes ahead even without storage or
        // camera access.
        intentApp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to UtilPermission with this activity as the callback receiver, which
        // is how the two methods above are reached.
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
