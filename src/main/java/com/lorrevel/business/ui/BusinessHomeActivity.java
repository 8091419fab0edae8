/*
 * Shows a merchant home dashboard. When the base activity calls initData, it styles the status bar
 * and starts two independent network requests through UtilRetrofit's Api: merStatistics for counts
 * and amounts, and detail for the merchant name. Each request runs on an IO thread and delivers
 * its result to a BaseObserver on the main thread. That observer writes into view fields filled by
 * BusinessHomeActivity_ViewBinding. Both observers are registered in the shared mDisposable.
 * Tapping the bound areas opens the shop list or the business detail screen.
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
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.BusinessHomeResultBean;
import com.lorrevel.business.bean.LoginResult;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.util.MoneyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BusinessHomeActivity extends BaseActivity {
    @BindView(R.id.business_name_tv)
    TextView businessNameTv;
    @BindView(R.id.business_img)
    ImageView businessImg;
    @BindView(R.id.top_con)
    ConstraintLayout topCon;
    @BindView(R.id.sale_hint_tv)
    ImageView saleHintTv;
    @BindView(R.id.order_number_img)
    ImageView orderNumberImg;
    @BindView(R.id.order_number_con)
    ConstraintLayout orderNumberCon;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_number_con1)
    ConstraintLayout orderNumberCon1;
    @BindView(R.id.money_img)
    ImageView moneyImg;
    @BindView(R.id.sale_money_tv)
    TextView saleMoneyTv;
    @BindView(R.id.money_con)
    ConstraintLayout moneyCon;
    @BindView(R.id.money_con1)
    ConstraintLayout moneyCon1;
    @BindView(R.id.yestoday_img)
    ImageView yestodayImg;
    @BindView(R.id.yestoday_con)
    ConstraintLayout yestodayCon;
    @BindView(R.id.yestoday_money_tv)
    TextView yestodayMoneyTv;
    @BindView(R.id.yestoday_con1)
    ConstraintLayout yestodayCon1;
    @BindView(R.id.day7_img)
    ImageView day7Img;
    @BindView(R.id.day7_con)
    ConstraintLayout day7Con;
    @BindView(R.id.day7_tv)
    TextView day7Tv;
    @BindView(R.id.day7_con1)
    ConstraintLayout day7Con1;
    @BindView(R.id.resource_hint_tv)
    ImageView resourceHintTv;
    @BindView(R.id.shop_num_hint_tv)
    TextView shopNumHintTv;
    @BindView(R.id.shop_num_tv)
    TextView shopNumTv;
    @BindView(R.id.product_num_hint_tv)
    TextView productNumHintTv;
    @BindView(R.id.product_num_tv)
    TextView productNumTv;
    @BindView(R.id.business_detail_tv)
    TextView businessDetailTv;
    @BindView(R.id.today_sale_money)
    TextView todaySaleMoney;
    @BindView(R.id.shop_num_con)
    ConstraintLayout shopNumCon;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_business_home;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean needStatebar() {
        return false;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the title bar supplied by BaseActivity; the status bar is handled separately by
        // ImmersionBar in initData.
        titleBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The two requests are independent and may finish in either order; each observer writes
        // only its own views, the name in one and the counts and amounts in the other, so neither
        // relies on the other having run.
        getHomeData();
        requestData1();
    }

    @Override
    @OnClick({R.id.shop_num_con, R.id.top_con, R.id.order_number_con, R.id.money_con, R.id.yestoday_con, R.id.day7_con, R.id.business_detail_tv})
    public void onClick(View view) {
        // Seven ids are routed to this method but only three have a case, so clicks on
        // order_number_con, money_con, yestoday_con and day7_con reach the switch and do nothing;
        // top_con and shop_num_con both open ShopListActivity.
        switch (view.getId()) {
            case R.id.top_con:
                intent(ShopListActivity.class);
                break;
            case R.id.shop_num_con:
                intent(ShopListActivity.class);
                break;
            case R.id.business_detail_tv:
                intent(BusinessDetailActivity.class);
                break;
        }
    }

    private void requestData1() {
        // Because of observeOn below, success runs on the main thread, where it sets the merchant
        // name from getMerName.
        final BaseObserver<BaseResult<LoginResult>> baseObserver = new BaseObserver<BaseResult<LoginResult>>(this, 13) {
            @Override
            public void success(BaseResult<LoginResult> baseResult) {
                businessNameTv.setText(baseResult.getData().getMerName());
            }
        };
        // Adding the observer to mDisposable before subscribing tracks the request from its start,
        // so disposing that container can stop the call and its callback.
        mDisposable.add(baseObserver);
        // subscribeOn runs the HTTP call on an IO thread, and observeOn moves the result to the
        // main thread, where views may be touched.
        UtilRetrofit.getInstance().create(Api.class)
                .detail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }

    private void getHomeData() {
        BaseObserver<BaseResult<BusinessHomeResultBean>> baseObserver = new BaseObserver<BaseResult<BusinessHomeResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<BusinessHomeResultBean> baseResult) {
                // A null response or null data leaves all six views unchanged.
                if (baseResult != null && baseResult.getData() != null) {
                    // Prefixing "" turns the number into a String so setText takes a CharSequence;
                    // a bare int would select setText(int) and be read as a string resource id.
                    // For example, an order count of 12 shows "12".
                    orderNumberTv.setText("" + baseResult.getData().getOrderNum());
                    // Today's, yesterday's and seven-day amounts are each turned into strings and
                    // passed through MoneyUtil.fenToYuan before display.
                    todaySaleMoney.setText(MoneyUtil.fenToYuan("" + baseResult.getData().getMoney()));
                    yestodayMoneyTv.setText(MoneyUtil.fenToYuan("" + baseResult.getData().getYesMoney()));
                    day7Tv.setText(MoneyUtil.fenToYuan("" + baseResult.getData().getSevMoney()));
                    shopNumTv.setText("" + baseResult.getData().getHotelNum());
                    productNumTv.setText("" + baseResult.getData().getGoodsNum());

                }
            }
        };
        mDisposable.add(baseObserver);
        // Uses the same threading as detail: the call runs on IO and the callback on the main
        // thread.
        UtilRetrofit.getInstance().create(Api.class)
                .merStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


}
