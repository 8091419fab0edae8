/*
 * Shows a shop's home screen with its name, money total and order count, and sends taps to the
 * detail, product, message, order and personnel screens. With an id extra, it loads the hotel
 * record and the statistics at once. Without one, it first calls the detail endpoint, takes
 * hotelId from that result, and then makes the same two calls. The hotel record overwrites id and
 * stores hotelId and merType in preferences, so later taps and other screens use the server's id.
 * roleType, read in initData, decides which entries are hidden.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.miss.common.base.BaseResult;
import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.HotelDetailResultBean;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.bean.ShopHomeResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.util.MoneyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopManagerHomeActivity extends BaseActivity {

    @BindView(R.id.look_detail_con)
    ConstraintLayout lookDetailCon;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.message_manager_con)
    ConstraintLayout messageManagerCon;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.person_manager_con)
    ConstraintLayout personManagerCon;
    /**
     * Holds the last getHotel result.
     */
    private HotelDetailResultBean hotelDetailResultBean;
    /**
     * Stays -1 until an extra or a server reply supplies a shop id, and onClick passes on its
     * current value.
     */
    private int id = -1;
    private int roleType;

    @Override
    protected void initBundleData() {
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base title bar, and back_img is shown below for some roles.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        roleType = SPUtil.getInstance().getInt("roleType");
        // Switches the status bar icons to dark.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        if (id != -1) {
            requestData();
            // getHomeData runs alongside requestData using the id from the extra, without waiting
            // for getHotel to return.
            getHomeData();
        } else {
            requestData1();
        }
        // Role 4 hides the message entry and role 7 hides the personnel entry, and both roles show
        // back_img. Other roles keep every entry, with back_img left as laid out.
        if (roleType == 4) {
            messageManagerCon.setVisibility(View.GONE);
            backImg.setVisibility(View.VISIBLE);
        } else if (roleType == 7) {
            personManagerCon.setVisibility(View.GONE);
            backImg.setVisibility(View.VISIBLE);

        }
    }

    private void requestData1() {

        BaseObserver<BaseResult<LoginResult>> baseObserver = new BaseObserver<BaseResult<LoginResult>>(this, 13) {
            @Override
            public void success(BaseResult<LoginResult> data) {
               // Sets id before the two calls below, since both read it when they build their
               // requests.
               id=data.getData().getHotelId();
               requestData();
               getHomeData();
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .detail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);

    }

    @OnClick({R.id.look_detail_con, R.id.product_manager_con, R.id.message_manager_con, R.id.order_manager_con, R.id.back_img, R.id.person_manager_con})
    public void onClick(View view) {
        // Every case except message_manager_con passes id, which is still -1 if the tap comes
        // before any id arrives from the extra or the server.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        switch (view.getId()) {
            case R.id.look_detail_con:
                intent(ShopDetailActivity.class, bundle);
                break;
            case R.id.product_manager_con:
                intent(ProductListActivity.class, bundle);
                break;
            case R.id.message_manager_con:
                // ChatActivity opens without a bundle.
                intent(ChatActivity.class);
                break;
            case R.id.order_manager_con:
                intent(OrderListActivity.class, bundle);
                break;
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.person_manager_con:
                intent(PersonnelActivity.class, bundle);
                break;
        }
    }

    private void requestData() {

        BaseObserver<BaseResult<HotelDetailResultBean>> baseObserver = new BaseObserver<BaseResult<HotelDetailResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<HotelDetailResultBean> data) {
                hotelDetailResultBean = data.getData();
                // Replaces id with the record's own id, so later onClick bundles and the stored
                // hotelId match the server.
                id = data.getData().getId();
                // Stored so other screens can read the shop id from preferences.
                SPUtil.getInstance().put("hotelId", data.getData().getId());
                hotelNameTv.setText(hotelDetailResultBean.getHotelName());
                SPUtil.getInstance().put("merType",data.getData().getMerType());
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

    private void getHomeData() {
        BaseObserver<BaseResult<ShopHomeResultBean>> baseObserver = new BaseObserver<BaseResult<ShopHomeResultBean>>(this,13) {
            @Override
            public void success(BaseResult<ShopHomeResultBean> data) {
                // The money value is joined with an empty string so fenToYuan receives it as text.
                moneyTv.setText(MoneyUtil.fenToYuan(data.getData().getMoney() + ""));
                orderNumberTv.setText("订单数：" + data.getData().getOrderNum());
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance()
                .create(Api.class)
                .hotelStatistics(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_manager_home;
    }

    @Override
    protected String getTitleText() {
        // Returns no title, since the title bar is hidden in initView.
        return null;
    }

    @Override
    protected boolean needStatebar() {
        return false;
    }
}
