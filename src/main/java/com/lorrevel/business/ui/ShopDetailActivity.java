/*
 * Shows one shop's details and routes taps to the cleaner list, a bundled web page, or a logout
 * back to the login screen. initBundleData reads the id extra and initView reads the stored
 * roleType. initData then uses both values, so it must run after those two hooks. A real id
 * fetches the record with getHotel(id) and fills the text views through updateUi, while an id of
 * -1 calls the parameterless detail endpoint instead. roleType decides whether the logout button
 * and the yinsi container stay visible.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.util.LogUtil;
import com.miss.common.util.SPUtil;
import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.HotelDetailResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.fuzeren_name_tv)
    TextView fuzerenNameTv;
    @BindView(R.id.mobile_name_tv)
    TextView mobileNameTv;
    @BindView(R.id.qiantai_name_tv)
    TextView qiantaiNameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.shop_name_hint_tv)
    TextView shopNameHintTv;
    @BindView(R.id.fuzeren_hint_tv)
    TextView fuzerenHintTv;
    @BindView(R.id.mobile_hint_tv)
    TextView mobileHintTv;
    @BindView(R.id.qiantai_hint_tv)
    TextView qiantaiHintTv;
    @BindView(R.id.address_hint_tv)
    TextView addressHintTv;
    @BindView(R.id.clear_hint_tv)
    TextView clearHintTv;
    @BindView(R.id.login_out_btn)
    StateButton loginOutBtn;
    @BindView(R.id.yinsi_con)
    ConstraintLayout yinsiCon;
    private int roleType;
    /**
     * -1 marks that no id extra was passed, and initData uses it to choose between getHotel and
     * the detail endpoint.
     */
    private int id=-1;
    /**
     * Null until getHotel succeeds, and updateUi returns early while it is null.
     */
    private HotelDetailResultBean hotelDetailResultBean;

    @Override
    protected void initBundleData() {
        // Falls back to -1 when the launching intent carries no int "id" extra.
        id = getIntent().getIntExtra("id",-1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from the shared-preference store, so it reflects whatever role was saved before
        // this screen opened.
        roleType = SPUtil.getInstance().getInt("roleType");
    }

    @Override
    protected void initData() {
        LogUtil.e("id------"+id);
        if (id!=-1){
            requestData();
        }else {
            requestData1();
        }

        // Role 4 hides both the logout button and the yinsi container, while every other role sees
        // both.
        if (roleType==4){
            loginOutBtn.setVisibility(View.GONE);
            yinsiCon.setVisibility(View.GONE);
        }
    }

    private void requestData1() {

        BaseObserver<BaseResult> baseObserver = new BaseObserver<BaseResult>(this,13) {
            @Override
            public void success(BaseResult data) {

            }
        };
        // Added to mDisposable before subscribing, so this subscription is tracked with the
        // activity's others.
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .detail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    private void requestData() {
        // The 13 is the show type given to BaseObserver, the same value the other initial loads in
        // these screens pass.
        BaseObserver<BaseResult<HotelDetailResultBean>> baseObserver = new BaseObserver<BaseResult<HotelDetailResultBean>>(this,13) {
            @Override
            public void success(BaseResult<HotelDetailResultBean> data) {
                hotelDetailResultBean = data.getData();
                updateUi();
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance()
                 .create(Api.class)
                 .getHotel(id)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(baseObserver);
    }

    private void updateUi() {
        // A null body from the server leaves every field at its layout text.
        if (hotelDetailResultBean==null)
            return;
        shopNameTv.setText(hotelDetailResultBean.getHotelName());
        // When getLeadUser is null, the two leader views keep their layout text.
        if (hotelDetailResultBean.getLeadUser()!=null){
            fuzerenNameTv.setText(hotelDetailResultBean.getLeadUser().getUsername());
            mobileNameTv.setText(hotelDetailResultBean.getLeadUser().getMobile());
        }

        qiantaiNameTv.setText(hotelDetailResultBean.getMobile());
        addressTv.setText(hotelDetailResultBean.getDetailAddress());
        // String concatenation makes setText receive text rather than an int, which TextView would
        // treat as a resource id. For example, a clear count of 3 shows as "3人".
        clearTv.setText(hotelDetailResultBean.getClearNum()+"人");
    }

    /**
     * Of the five ids listed, only three have cases below, so taps on qiantai_name_tv and
     * address_tv reach the switch and do nothing.
     */
    @OnClick({R.id.yinsi_tv, R.id.qiantai_name_tv, R.id.address_tv, R.id.clear_tv,R.id.login_out_btn})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.clear_tv:
                Bundle bundle = new Bundle();
                // Passes on this screen's id, which is -1 when the screen was opened without one.
                bundle.putInt("id",id);
                intent(CleanerListActivity.class,bundle);
                break;
            case R.id.login_out_btn:
                // Clears every stored preference, including roleType, before returning to login.
                SPUtil.getInstance().clear();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
                // Back from login cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.yinsi_tv:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title","隐私政策");
                // Loads a page bundled in the app's assets through the android_asset file scheme.
                bundle1.putString("resource","file:///android_asset/yinsi.html");
                intent(WebViewActivity.class,bundle1);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected String getTitleText() {
        return "门店详情";
    }


}
