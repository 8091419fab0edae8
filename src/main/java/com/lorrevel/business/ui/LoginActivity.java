/*
 * Signs a user in with an account and password, then routes them by the role and audit status in
 * the login reply. onResume keeps showing the agreement dialog until the "agree" preference is
 * set. The login button checks both inputs, sends them to Api.login on an IO thread and handles
 * the reply on the main thread. The success handler stores the token, name and role in SPUtil. It
 * then opens a page chosen by audit status, or first signs in to TUIKit before opening the shop
 * manager home.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.util.LogUtil;
import com.miss.common.util.SPUtil;
import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.dialog.AgreeDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.view.ClearEditText;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 登录页
 * <p>
 * roleType = 4 的用户按审核状态进入入驻、首页或审核状态页；roleType = 5/7 的用户登录IM后进入店铺管理首页
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.mobile_edit)
    ClearEditText mobileEdit;

    @BindView(R.id.pwd_edit)
    ClearEditText pwdEdit;

    @BindView(R.id.regist_tv)
    TextView registTv;

    @BindView(R.id.login_btn)
    StateButton loginBtn;


    /**
     * Reused across resumes, so at most one agreement dialog instance is created.
     */
    private AgreeDialog dialog;

    @Override
    protected void initData() {
        titleBar.setVisibility(View.GONE);

    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dialog comes back whenever the user returns without the
        // flag set.
        if(!SPUtil.getInstance().getBoolean("agree")){
            if(dialog==null){
                dialog=new AgreeDialog(this);
            }
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    @OnClick({R.id.regist_tv, R.id.login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_tv:
                intent(RegistActivity.class);
                break;
            case R.id.login_btn:
                String mobile = mobileEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                // An empty account is reported before the password, and either one stops the
                // request. No format check is made here.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入登录账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入登录密码");
                    return;
                }
                login(mobile, pwd);
                break;
        }
    }

    private void login(String mobile, String pwd) {
        // TreeMap sends the fields in sorted key order, account before password.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("account", mobile);
        map.put("password", pwd);
        BaseObserver observer = new BaseObserver<BaseResult<LoginResult>>(this,13) {
            @Override
            public void success(BaseResult<LoginResult> loginResultBaseResult) {
                LogUtil.e("登录成功");
                LoginResult data = loginResultBaseResult.getData();
                // Token, name and role are saved before routing, so they persist even when no
                // branch below navigates.
                SPUtil.getInstance().put("token", data.getToken());
                SPUtil.getInstance().put("name", data.getUsername());
                SPUtil.getInstance().put("roleType", data.getRoleType());
                int roleType = data.getRoleType();
                // Example: roleType 4 with auditStatus 3 passes state 3 and the reason to
                // IncomeExamineActivity, which shows the failure page. Any other status opens
                // nothing, yet the login page still finishes.
                if(roleType==4){
                    int state = data.getAuditStatus();
                    if(state==0){//未审核
                        intent(BusinessIncomeActivity.class);
                    }else if(state==2){//审核成功
                        intent(BusinessHomeActivity.class);
                    }else if(state==1||state==3){//待审核||审核失败
                        Bundle bundle=new Bundle();
                        bundle.putInt("state",state);
                        bundle.putString("reason",data.getRefundReason());
                        intent(IncomeExamineActivity.class,bundle);
                    }
                    finish();
                }else if(roleType==5||roleType==7){
                    // Navigation waits on the IM sign-in. On error the user stays here with a
                    // toast; on success the shop manager home opens and this page finishes. Role
                    // types other than 4, 5 and 7 leave the user on this page.
                    TUIKit.login(data.getTxImSelfId(), data.getTxImSig(), new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            LogUtil.e(errCode+"登录失败===="+errMsg);
                            showToast("登录失败");
                        }

                        @Override
                        public void onSuccess(Object data) {
                            LogUtil.e("登录成功====");
                            intent(ShopManagerHomeActivity.class);
                            finish();
                        }
                    });

                }
            }
        };
        // Registered before subscribing, so the request is tracked with the activity's other
        // subscriptions.
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class).login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
