/*
 * Shows the logged-in merchant's shop name, real name and mobile, loaded by one request when the
 * screen opens. A privacy label opens WebViewActivity on a bundled HTML asset. The logout button
 * clears SPUtil storage and restarts at LoginActivity in a fresh task.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BusinessDetailActivity extends BaseActivity {

    @BindView(R.id.shop_name_hint_tv)
    TextView shopNameHintTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.fuzeren_hint_tv)
    TextView fuzerenHintTv;
    @BindView(R.id.fuzeren_name_tv)
    TextView fuzerenNameTv;
    @BindView(R.id.mobile_hint_tv)
    TextView mobileHintTv;
    @BindView(R.id.mobile_name_tv)
    TextView mobileNameTv;
    @BindView(R.id.login_out_btn)
    StateButton loginOutBtn;
    @BindView(R.id.yinsi_tv)
    TextView yinsiTv;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_detail;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This listener is set by hand, not through the binding class. It passes title and
        // resource keys in a bundle to WebViewActivity through the base class's intent helper.
        yinsiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("resource","file:///android_asset/yinsi.html");
                intent(WebViewActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The request is sent once, when data is initialised; the labels are not refreshed
        // afterwards.
        requestData1();
    }

    private void requestData1() {
        // success fills the three value labels from the returned LoginResult. It runs on the main
        // thread because of observeOn below.
        BaseObserver<BaseResult<LoginResult>> baseObserver = new BaseObserver<BaseResult<LoginResult>>(this, 13) {
            @Override
            public void success(BaseResult<LoginResult> baseResult) {
                shopNameTv.setText(baseResult.getData().getMerName());
                fuzerenNameTv.setText(baseResult.getData().getRealname());
                mobileNameTv.setText(baseResult.getData().getMobile());
            }
        };
        // The observer is registered in mDisposable before subscribing.
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).detail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    protected String getTitleText() {
        return "商家详情";
    }

    @OnClick(R.id.login_out_btn)
    public void onClick() {
        // SPUtil storage is cleared before the login screen starts.
        SPUtil.getInstance().clear();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login screen
        // cannot return to this screen or any earlier one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
