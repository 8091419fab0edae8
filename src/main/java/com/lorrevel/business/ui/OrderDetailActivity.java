/*
 * Shows one order's details and offers the actions the order's state allows. The order id arrives
 * as the "id" intent extra. initData calls getOrderDetail, which fetches the order and passes it
 * to updateUi to fill the screen. merType and orderStatus decide which rows, labels and action
 * buttons appear. Check-in and verification both need the camera permission and then open
 * HexiaoActivity, while checkout calls the server and then reloads the order.
 */
package com.lorrevel.business.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.base.BaseResult;
import com.miss.common.util.DateUtils;
import com.miss.common.util.GlideUtil;
import com.miss.common.util.UtilPermission;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.FenyongMsgAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.OrderDetailResultBean;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.util.MoneyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements UtilPermission.PermissionCallbacks so that onRequestPermissionsResult can hand the
 * camera permission result back through onPermissionGranted and onPermissionDenied.
 */
public class OrderDetailActivity extends BaseActivity implements UtilPermission.PermissionCallbacks {
    /**
     * ButterKnife sets each annotated field to the view with the matching id from the layout
     * returned by getContentViewId.
     */
    @BindView(R.id.order_product_tv)
    TextView orderProductTv;
    @BindView(R.id.product_img)
    ImageView productImg;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.shop_neme_hint_tv)
    TextView shopNemeHintTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.address_neme_hint_tv)
    TextView addressNemeHintTv;
    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.order_state_tv)
    TextView orderStateTv;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.hexiao_tv)
    TextView hexiaoTv;
    @BindView(R.id.tuifang_tv)
    TextView tuifangTv;
    @BindView(R.id.from_to_tv)
    TextView fromToTv;
    @BindView(R.id.room_number_tv)
    TextView roomNumberTv;
    @BindView(R.id.live_user_tv)
    TextView liveUserTv;
    @BindView(R.id.live_number_tv)
    TextView liveNumberTv;
    @BindView(R.id.use_time_tv)
    TextView useTimeTv;
    @BindView(R.id.order_money_tv)
    TextView orderMoneyTv;
    @BindView(R.id.yajin_tv)
    TextView yajinTv;
    @BindView(R.id.coupon_money_tv)
    TextView couponMoneyTv;
    @BindView(R.id.first_jian_money_tv)
    TextView firstJianMoneyTv;
    @BindView(R.id.real_money_tv)
    TextView realMoneyTv;
    @BindView(R.id.fenyong_tv)
    TextView fenyongTv;
    @BindView(R.id.fenyong_state_tv)
    TextView fenyongStateTv;
    @BindView(R.id.jiaoyi_no_tv)
    TextView jiaoyiNoTv;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.live_number_hint_tv)
    TextView liveNumberHintTv;
    @BindView(R.id.live_number_con)
    ConstraintLayout liveNumberCon;
    @BindView(R.id.room_number_hint_tv)
    TextView roomNumberHintTv;
    @BindView(R.id.live_user_hint_tv)
    TextView liveUserHintTv;
    @BindView(R.id.live_user_con)
    ConstraintLayout liveUserCon;
    @BindView(R.id.room_number_con)
    ConstraintLayout roomNumberCon;
    @BindView(R.id.order_money_hint_tv)
    TextView orderMoneyHintTv;
    @BindView(R.id.yajin_hint_tv)
    TextView yajinHintTv;
    @BindView(R.id.coupon_hint_tv)
    TextView couponHintTv;
    @BindView(R.id.first_jian_hint_tv)
    TextView firstJianHintTv;
    @BindView(R.id.real_money_hint_tv)
    TextView realMoneyHintTv;
    @BindView(R.id.pay_time_hint_tv)
    TextView payTimeHintTv;
    @BindView(R.id.use_time_hint_tv)
    TextView useTimeHintTv;
    @BindView(R.id.yaji_lin)
    LinearLayout yajiLin;
    @BindView(R.id.order_state_tv1)
    TextView orderStateTv1;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.order_chanel_tv)
    TextView orderChanelTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.fengyong_rv)
    RecyclerView fengyongRv;
    @BindView(R.id.banli_ruzhu_tv)
    TextView banliRuzhuTv;
    @BindView(R.id.hexiao_time_tv)
    TextView hexiaoTimeTv;
    @BindView(R.id.qudao_change_tv)
    TextView qudaoChangeTv;
    @BindView(R.id.yuyue_change_tv)
    TextView yuyueChangeTv;
    @BindView(R.id.fenyong_hint_tv)
    TextView fenyongHintTv;
    @BindView(R.id.fenyong_state_hint_tv)
    TextView fenyongStateHintTv;
    @BindView(R.id.jiaoyi_no_hint_tv)
    TextView jiaoyiNoHintTv;
    @BindView(R.id.pay_way_hint_tv)
    TextView payWayHintTv;
    /**
     * -1 means no order. The same id is sent with both the detail request and the checkout
     * request.
     */
    private int id = -1;
    private OrderDetailResultBean orderDetailResultBean;

    @Override
    protected void initBundleData() {
        // A missing extra yields -1, and the screen closes because there is no order to load.
        id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            finish();
        }
    }

    @Override
    protected void initData() {
        getOrderDetail();
    }

    private void getOrderDetail() {
        // The data is applied only when the response carries some. An empty success leaves
        // whatever the screen already showed.
        BaseObserver<BaseResult<OrderDetailResultBean>> baseObserver = new BaseObserver<BaseResult<OrderDetailResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<OrderDetailResultBean> baseResult) {
                super.success(baseResult);
                if (baseResult.getData() != null) {
                    orderDetailResultBean = baseResult.getData();
                    updateUi(baseResult.getData());
                }
            }

            @Override
            public void error(BaseResult<OrderDetailResultBean> baseResult) {
                super.error(baseResult);
            }
        };
        // The observer is registered in mDisposable along with the activity's other requests.
        mDisposable.add(baseObserver);
        // The request runs on the io scheduler, and the result comes back on the main thread
        // because updateUi writes to views.
        UtilRetrofit.getInstance().create(Api.class).orderDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Fills every field from one response, and it runs again after each reload. Types 1 and 2 are
     * stay-style orders with dates, room and guest rows. Types 3 and 4 have no deposit or guest
     * rows and use a verification time instead.
     */
    private void updateUi(OrderDetailResultBean data) {
        if (data.getMerType() == 3 || data.getMerType() == 4) {
            yajiLin.setVisibility(View.GONE);
        } else {
            yajiLin.setVisibility(View.VISIBLE);
        }
        int orderStatus = data.getOrderStatus();
        String text = "";
        // Each type group maps status codes to labels. For types 1 and 2, statuses 4 and 5 share
        // one label. Types 3 and 4 list no label for status 2, and any status or type not listed
        // sets an empty label.
        if (data.getMerType() == 1 || data.getMerType() == 2) {
            if (orderStatus == 0) {
                text = "待支付";
            } else if (orderStatus == 1) {
                text = "未入住";
            } else if (orderStatus == 2) {
                text = "已入住";
            } else if (orderStatus == 3) {
                text = "已关闭";
            } else if (orderStatus == 4) {
                text = "已完成";
            } else if (orderStatus == 5) {
                text = "已完成";
            }
        } else if (data.getMerType() == 3 || data.getMerType() == 4) {
            if (orderStatus == 0) {
                text = "待支付";

            } else if (orderStatus == 1) {
                text = "待使用";
            } else if (orderStatus == 3) {
                text = "已关闭";
            } else if (orderStatus == 4) {
                text = "已使用";
            } else if (orderStatus == 5) {
                text = "已完成";
            }
        }
        orderStateTv.setText(text);

        GlideUtil.loadRoundImage(this, data.getImg(), productImg);
        orderProductTv.setText(data.getGoodsName());

        // For types 1 and 2 the range is the start and end millis each formatted as yyyy-MM-dd and
        // joined by 至. Other types hide those rows and relabel the time row.
        if (data.getMerType() == 1 || data.getMerType() == 2) {
            fromToTv.setText(DateUtils.formatBymills(data.getStartTime(), "yyyy-MM-dd") + "至" + DateUtils.formatBymills(data.getEndTime(), "yyyy-MM-dd"));
            // Concatenating with an empty string builds a String, so setText shows the value as
            // text.
            roomNumberTv.setText("" + data.getRoomNumber());
            liveUserTv.setText(data.getLiveName());
            liveNumberTv.setText(data.getLiveMobile());
            useTimeHintTv.setText("预约时间");
        } else {
            fromToTv.setVisibility(View.GONE);
            roomNumberCon.setVisibility(View.GONE);
            liveUserCon.setVisibility(View.GONE);
            liveNumberCon.setVisibility(View.GONE);
            useTimeHintTv.setText("使用时间");
        }
        // Every money field follows this pattern: the number is turned into a string, passed to
        // MoneyUtil.fenToYuan, and the result is prefixed with ¥.
        productPriceTv.setText("¥" + MoneyUtil.fenToYuan("" + data.getPayPrice()));

        shopNameTv.setText(data.getHotelName());
        // The address parts are joined with no separator, from province down to detail.
        addressNameTv.setText(data.getProvice() + data.getCity() + data.getDistrict() + data.getDetailAddress());
        // For types 1 and 2 the time row shows the stay range only when both times are
        // non-negative. For types 3 and 4 it shows verifyTime, which is a string of millis. If
        // parsing fails, the trace is printed and the row keeps its previous text.
        if ((data.getMerType() == 1 || data.getMerType() == 2) && data.getStartTime() >= 0 && data.getEndTime() >= 0) {
            useTimeTv.setText(DateUtils.formatBymills(data.getStartTime(), "yyyy-MM-dd") + "至" + DateUtils.formatBymills(data.getEndTime(), "yyyy-MM-dd"));
        } else if (data.getMerType() == 3 || data.getMerType() == 4) {
            if (!TextUtils.isEmpty(data.getVerifyTime())) {
                try {
                    long d1 = Long.parseLong(data.getVerifyTime());
                    useTimeTv.setText(DateUtils.formatBymills(d1, "yyyy-MM-dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        orderMoneyTv.setText("¥" + MoneyUtil.fenToYuan("" + data.getOrderMoney()));
        yajinTv.setText("¥" + MoneyUtil.fenToYuan("" + data.getCashMoney()));
        // Voucher and first-order amounts are reductions, so they carry "-¥" rather than "¥".
        couponMoneyTv.setText("-¥" + MoneyUtil.fenToYuan("" + data.getVoucherMoney()));
        firstJianMoneyTv.setText("-¥" + MoneyUtil.fenToYuan("" + data.getFirstMoney()));
        realMoneyTv.setText("¥" + MoneyUtil.fenToYuan("" + data.getShouldMoney()));
        // centCom is shown as given with a percent sign appended, so 10 becomes "10%".
        fenyongTv.setText("" + data.getCentCom() + "%");
        yajinTv.setText("¥" + MoneyUtil.fenToYuan("" + data.getCashMoney()));
        //cashStatus      状态:0待支付 1 未退还 2已退还
        int cashStatus = data.getCashStatus();
        // The cash status is written into fenyongStateTv. Any value outside 0 to 2 shows "--".
        switch (cashStatus) {
            case 0:
                fenyongStateTv.setText("待支付");
                break;
            case 1:
                fenyongStateTv.setText("未退还");
                break;
            case 2:
                fenyongStateTv.setText("已退还");
                break;
            default:
                fenyongStateTv.setText("--");
                break;
        }
        jiaoyiNoTv.setText("" + data.getTransactionId());

        // Only the four codes 1 to 4 set a label. Any other code leaves the field unchanged.
        switch (data.getPayType()) {

            case 1:
                payWayTv.setText("微信小程序");
                break;
            case 2:
                payWayTv.setText("支付宝小程序");
                break;
            case 3:
                payWayTv.setText("微信");
                break;
            case 4:
                payWayTv.setText("支付宝");
                break;

        }
        // The payment time and creation time use the full date and time format, unlike the
        // date-only ranges above.
        payTimeTv.setText(DateUtils.formatBymills(data.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
        orderNoTv.setText("订单编号：" + data.getOrderNo());
        orderChanelTv.setText("渠道：" + data.getChannelName());
        orderTimeTv.setText("下单时间：" + DateUtils.formatBymills(data.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));
        // The adapter is created only for a non-empty list. A null or empty list leaves the
        // RecyclerView as it was.
        if (data.getCentList() != null && data.getCentList().size() > 0) {
            FenyongMsgAdapter fenyongMsgAdapter = new FenyongMsgAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            fengyongRv.setLayoutManager(linearLayoutManager);
            fengyongRv.setAdapter(fenyongMsgAdapter);
            fenyongMsgAdapter.setNewInstance(data.getCentList());
        }

        // Each load hides these buttons, then shows the one the status calls for. Check-in and
        // checkout apply to type 2 only, not type 1.
        banliRuzhuTv.setVisibility(View.GONE);
        tuifangTv.setVisibility(View.GONE);
        hexiaoTv.setVisibility(View.GONE);
        if (data.getMerType() == 2) {//未入住（办理入住），已入住（办理退房）
            if (data.getOrderStatus() == 1) {
                banliRuzhuTv.setVisibility(View.VISIBLE);
            } else if (data.getOrderStatus() == 2) {
                tuifangTv.setVisibility(View.VISIBLE);
            }
        } else if (data.getMerType() == 3 || data.getMerType() == 4) {//待使用（核销）
            // For types 3 and 4, only status 1, shown as to be used, exposes the verify button.
            if (data.getOrderStatus() == 1) {
                hexiaoTv.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    @OnClick({R.id.qudao_change_tv, R.id.yuyue_change_tv, R.id.banli_ruzhu_tv, R.id.tuifang_tv, R.id.hexiao_tv})
    public void onClick(View view) {
        // Verify and check-in both lead to the same camera check and scan screen. Checkout goes
        // straight to the server.
        switch (view.getId()) {
            case R.id.hexiao_tv:
                checkPermissionAndScan();
                break;
            case R.id.tuifang_tv:
                //退房
                checkout();
                break;
            case R.id.banli_ruzhu_tv:
                //办理入住
                checkPermissionAndScan();
                break;
        }
    }

    /**
     * Posts checkOut for the current id. On success it shows a toast and refetches the order, so
     * updateUi hides the checkout button once the status changes.
     */
    private void checkout() {
        BaseObserver<BaseResult> baseObserver = new BaseObserver<BaseResult>(this, 13) {
            @Override
            public void success(BaseResult baseResult) {
                showToast("办理退房成功");
                getOrderDetail();
            }

            @Override
            public void error(BaseResult baseResult) {
                super.error(baseResult);
            }
        };
        mDisposable.add(baseObserver);
        UtilRetrofit.getInstance().create(Api.class).checkOut(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseObserver);
    }

    /**
     * Scanning needs the camera. Without the permission, a request is made with code 10, and the
     * scan continues from onPermissionGranted.
     */
    private void checkPermissionAndScan() {
        if (!UtilPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            //没有摄像头权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    10);
        } else {
            toScan();
        }
    }

    private void toScan() {
        // This activity finishes after starting HexiaoActivity, so pressing back from the scanner
        // does not return to this screen.
        intent(HexiaoActivity.class);
   finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The raw result is forwarded to UtilPermission with this activity as the callback. That
        // is how onPermissionGranted and onPermissionDenied get called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Only code 10 starts the scan, and it must match the code used in checkPermissionAndScan.
        if (requestCode == 10) { //允许摄像头权限
            toScan();
        }
    }

    /**
     * A denial does nothing, so the user stays on the details screen with the buttons unchanged.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected int getContentViewId() {
        // This layout supplies every view id bound by the fields above.
        return R.layout.activity_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    /**
     * No setup happens here. All view content is set in updateUi once the order arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
