/*
 * Registration screen: it takes an account, a password and an optional invite code, and requires
 * the user to accept the registration agreement first. The agree flag, which the checkbox image
 * toggles, is the only record of acceptance. The register button validates the fields in order,
 * then sends them. On success it saves the token and name with SPUtil and opens
 * BusinessIncomeActivity.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.mobile_edit)
    ClearEditText mobileEdit;
    @BindView(R.id.pwd_edit)
    ClearEditText pwdEdit;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.invite_code_edit)
    ClearEditText inviteCodeEdit;
    @BindView(R.id.regist_btn)
    StateButton registBtn;
    @BindView(R.id.checkbox_img)
    ImageView checkboxImg;
    /**
     * Starts false; only the checkbox image click changes it, and registration refuses to proceed
     * while it is false.
     */
    private boolean agree;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_regist;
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
        // The title bar is hidden because this screen shows no title; getTitleText returns null.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.agreement_tv, R.id.login_tv, R.id.invite_code_edit, R.id.checkbox_img, R.id.regist_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_tv:
                Bundle bundle = new Bundle();
                bundle.putString("title", "注册协议");
                // The agreement is a local HTML asset shown by WebViewActivity, so no network is
                // needed to read it.
                bundle.putString("resource", "file:///android_asset/zhuce/zhuce.html");
                intent(WebViewActivity.class, bundle);
                break;
            case R.id.login_tv:
                // Only closes this activity; it does not open a login screen itself.
                finish();
                break;
            case R.id.checkbox_img:
                // The image is set from the old value before the flag flips: a click while not
                // agreed shows the agreed image and sets agree to true.
                if (!agree) {
                    checkboxImg.setImageResource(R.mipmap.img_agree);
                } else {
                    checkboxImg.setImageResource(R.mipmap.img_no_agree);
                }
                agree = !agree;
                break;
            case R.id.regist_btn:
                String mobile = mobileEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                // Checks run in this order and stop at the first failure: account, then password,
                // then agreement. The invite code may be empty.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("请输入登录账号");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入登录密码");
                    return;
                }
                if (!agree) {
                    showToast("请先阅读并同意注册协议");
                    return;
                }


                String code = inviteCodeEdit.getText().toString();

                regist(mobile, pwd, code);
                break;
        }
    }

    /**
     * Sends the account, password and code under the keys the regist call expects.
     */
    private void regist(String mobile, String pwd, String code) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("account", mobile);
        map.put("password", pwd);
        map.put("code", code);
        BaseObserver<BaseResult<LoginResult>> baseObserver = new BaseObserver<BaseResult<LoginResult>>(this, 13) {
            @Override
            public void success(BaseResult<LoginResult> result) {
                LoginResult data = result.getData();
                SPUtil.getInstance().put("token", data.getToken());
                SPUtil.getInstance().put("name", data.getUsername());
                intent(BusinessIncomeActivity.class);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).regist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }
}
