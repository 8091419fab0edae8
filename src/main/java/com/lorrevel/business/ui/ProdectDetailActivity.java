/*
 * Loads one product by the id from the intent and shows its name, price, description, room count,
 * banner images and detail images. For merchant types 1 and 2 it also builds a seven-day date list
 * starting today. Tapping a date asks the server for that whole day's bookings: a list for one
 * kind, a single count for the other. The loaded detail is kept in detailResultBean, which the
 * edit button, the room dialog and the price dialog all read. Any return from the edit screen
 * fetches the detail again and rebuilds the UI.
 */
package com.lorrevel.business.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miss.common.base.BaseResult;
import com.miss.common.util.DateUtils;
import com.miss.common.util.GlideUtil;
import com.miss.common.util.SPUtil;
import com.miss.common.util.SizeUtil;
import com.miss.common.view.RecyclerviewDivider;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.DateAdapter;
import com.lorrevel.business.adapter.YuyueListAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.ChooseDateBean;
import com.lorrevel.business.bean.FeizizhuListResultBean;
import com.lorrevel.business.bean.ProductDetailResultBean;
import com.lorrevel.business.bean.ZizhuYuyueBean;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.util.MoneyUtil;
import com.lorrevel.business.view.RoundCorner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ProdectDetailActivity extends BaseActivity{


    @BindView(R.id.hotel_banner)
    BGABanner hotelBanner;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.imgs_lin)
    LinearLayout imgsLin;
    @BindView(R.id.room_number_tv)
    TextView roomNumberTv;
    @BindView(R.id.yuyue_num_hint_tv)
    TextView yuyueNumHintTv;
    @BindView(R.id.yuyue_number_tv)
    TextView yuyueNumberTv;
    @BindView(R.id.yuyue_hint_img)
    ImageView yuyueHintImg;
    @BindView(R.id.yuyue_title_con)
    ConstraintLayout yuyueTitleCon;
    @BindView(R.id.yuyue_rv)
    RecyclerView yuyueRv;
    @BindView(R.id.yuyue_con)
    ConstraintLayout yuyueCon;
    @BindView(R.id.date_rv)
    RecyclerView dateRv;
    @BindView(R.id.feizizhu_yuyue_con)
    ConstraintLayout feizizhuYuyueCon;

    private int productId;  // 商品id
    private int roleType;  // 角色类型
    @BindView(R.id.look_room_tv)
    TextView lookRoomTv;
    @BindView(R.id.look_price_tv)
    TextView lookPriceTv;
    private ProductDetailResultBean detailResultBean;
    private ChooseStringDialog dialog;
    private int hotelId;  // 门店id
    private int merType;  // 商户类型：1自助 2非自助


    @Override
    protected void initBundleData() {

        // Both extras default to -1 when absent; productId is sent with the detail and booking
        // requests.
        productId = getIntent().getIntExtra("id", -1);
        // merType from the intent decides which booking request runs; the visibility of the
        // booking section is decided by the merType in the loaded data instead.
        merType = getIntent().getIntExtra("merType", -1);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prodect_detail;
    }

    @Override
    protected String getTitleText() {
        return "商品详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Types 2, 3 and 4 hide the room-number button; any other value, including the -1 default,
        // leaves it visible.
        if (merType == 2) {
            lookRoomTv.setVisibility(View.GONE);
        } else if (merType == 3 || merType == 4) {
            lookRoomTv.setVisibility(View.GONE);
        }

        roleType = SPUtil.getInstance().getInt("roleType");
        // Role 4 returns before the title bar gets its edit text and listener.
        if (roleType == 4) {  // 角色类型为4时没有编辑按钮
            return;
        }

        titleBar.setRightText("编辑");
        titleBar.getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps before the detail has loaded do nothing, since the product id comes from
                // the loaded data.
                if (detailResultBean == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("hotelId", hotelId);
                bundle.putInt("productId", detailResultBean.getId());
                // Request code 100 here is not checked later, because onActivityResult reloads on
                // every result.
                intentBundleForResult(AddOrEditProductActivity.class, bundle, 100);
            }
        });
    }

    @Override
    protected void initData() {

        requestData();
    }

    private void requestData() {

        BaseObserver<BaseResult<ProductDetailResultBean>> observer =
                new BaseObserver<BaseResult<ProductDetailResultBean>>(this, 13) {
                    @Override
                    public void success(BaseResult<ProductDetailResultBean> t) {
                        super.success(t);

                        if (t == null || t.getData() == null) {
                            return;
                        }

                        // Kept in a field so the edit button and both dialogs can read it after
                        // loading.
                        detailResultBean = t.getData();
                        updateUi(t.getData());
                    }

                    @Override
                    public void error(BaseResult<ProductDetailResultBean> t) {
                        super.error(t);
                    }
                };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .goodsDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void updateUi(ProductDetailResultBean data) {

        productNameTv.setText(data.getGoodsName());
        priceTv.setText(MoneyUtil.fenToYuan(data.getPrice() + ""));
        descTv.setText(data.getGoodsIntro());
        roomNumberTv.setText("房间数：" + data.getNum());
        // hotelId is known only after loading, which is why the edit button waits for
        // detailResultBean.
        hotelId = data.getHotelId();

        // The banner is filled only when there are images; with none it keeps whatever it showed
        // before.
        if (data.getImgs() != null && !data.getImgs().isEmpty()) {

            List<String> imgsList = new ArrayList<>();

            for (ProductDetailResultBean.Imgs imgs  : data.getImgs()) {
                imgsList.add(imgs.getImg());
            }

            hotelBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

                    GlideUtil.loadImg(context, model, itemView);
                }
            });
            hotelBanner.setData(imgsList, null);
        }

        // Old detail images are removed first, so reloading after an edit does not stack a second
        // set.
        imgsLin.removeAllViews();
        if (data.getDetailImgs() != null && !data.getDetailImgs().isEmpty()) {

            for (ProductDetailResultBean.DetailImgs imgs : data.getDetailImgs()) {

                // Each ImageView is added at once with default layout params and is sized only
                // when Glide delivers its bitmap, so the images keep the order of the list.
                ImageView imageView = new ImageView(this);
                Glide.with(this).asBitmap().load(imgs.getImg())
                        .transform(new CenterCrop(), new RoundCorner(context, 7))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // The target width is the screen width minus 16 dp on each side.
                                int screenWidth = SizeUtil.getScreenWidth() - SizeUtil.dp2px(16 * 2);  // 控件真实宽度

                                // Height keeps the bitmap's aspect ratio, and width * 1.0 forces
                                // floating-point division. Example: a 800x600 bitmap with a 1000
                                // px target width gives 1000 * (600 / 800.0) = 750 px, while plain
                                // integer division would give 600 / 800 = 0 and a zero height.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * (height / (width * 1.0))));
                                params.topMargin = SizeUtil.dp2px(10);
                                imageView.setLayoutParams(params);
                                imageView.setImageBitmap(bitmap);
                            }
                        });

                imgsLin.addView(imageView);
            }
        }

        // Only merchant types 1 and 2 in the loaded data show the booking area; for any other type
        // none of the date list or booking requests are set up.
        if (data.getMerType() == 1 || data.getMerType() == 2) {

            yuyueHintImg.setVisibility(View.VISIBLE);
            yuyueCon.setVisibility(View.VISIBLE);

            if (data.getMerType() == 1) {  // 自助
                feizizhuYuyueCon.setVisibility(View.GONE);
                yuyueRv.setVisibility(View.VISIBLE);
                yuyueTitleCon.setVisibility(View.VISIBLE);
            } else {  // 非自助
                feizizhuYuyueCon.setVisibility(View.VISIBLE);
                yuyueRv.setVisibility(View.GONE);
                yuyueTitleCon.setVisibility(View.GONE);
            }

            List<ChooseDateBean> beanList = new ArrayList<>();  // 未来7天
            // The "yyyy年MM月dd日" pattern must match the day part of the pattern appoinList and
            // appoinTimeList use to parse the date back.
            SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy年MM月dd日");

            for (int i = 0; i < 7; i++) {

                // A fresh Calendar is taken each time and moved forward i days from now, so i = 0
                // to 6 gives today and the next six days, with month and year rollover handled by
                // Calendar.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, i);
                Date dateNew = calendar.getTime();
                String yearMonthDay = yearMonthDayFormat.format(dateNew);

                if (i == 0) {
                    // Only the first entry, today, starts selected; each entry also stores its
                    // moment in epoch millis.
                    beanList.add(new ChooseDateBean(yearMonthDay, true, dateNew.getTime()));
                } else {
                    beanList.add(new ChooseDateBean(yearMonthDay, false, dateNew.getTime()));
                }
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            dateRv.setLayoutManager(linearLayoutManager);
            DateAdapter dateAdapter = new DateAdapter();
            dateRv.setAdapter(dateAdapter);
            dateAdapter.setNewInstance(beanList);
            // 添加分割线
            dateRv.addItemDecoration(RecyclerviewDivider.newDrawableDivider().setColor(Color.parseColor("#C0C0C0"), false));

            dateAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    // 更改选择状态
                    for (ChooseDateBean bean : dateAdapter.getData()) {
                        bean.setSelect(false);
                    }
                    // Every item is cleared first and then the tapped one is set, so exactly one
                    // date stays selected; notifyDataSetChanged redraws all rows.
                    dateAdapter.getItem(position).setSelect(true);
                    dateAdapter.notifyDataSetChanged();

                    // The intent's merType chooses the request: 2 asks for a count, and any other
                    // value asks for the booking list.
                    if (merType == 2) {
                        appoinTimeList(dateAdapter.getItem(position));
                    } else {
                        appoinList(dateAdapter.getItem(position));
                    }
                }
            });

            // Loads bookings for today right away, matching the date that starts selected.
            if (merType == 2) {
                appoinTimeList(beanList.get(0));
            } else {
                appoinList(beanList.get(0));
            }
        }
    }

    /**
     * 预约列表(自助)
     */
    private void appoinList(ChooseDateBean bean) {

        // The chosen day is widened to 00:00:00–23:59:59 and sent as epoch millis. getDate() must
        // use the yyyy年MM月dd日 pattern written in updateUi so this parse matches.
        String startDateTimeReq = bean.getDate() + " 00" + ":" + "00" + ":" + "00";
        String endDateTimeReq = bean.getDate() + " 23" + ":" + "59" + ":" + "59";

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("goodsId", productId);
        // Each bound is parsed back with the date pattern plus " HH:mm:ss" and sent as epoch
        // millis, covering the whole chosen day.
        paramsMap.put("orderStartTime", DateUtils.string2Date(startDateTimeReq, new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")).getTime());
        paramsMap.put("orderEndTime", DateUtils.string2Date(endDateTimeReq, new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")).getTime());

        BaseObserver<BaseResult<List<ZizhuYuyueBean>>> observer =
                new BaseObserver<BaseResult<List<ZizhuYuyueBean>>>(this, 13) {
                    @Override
                    public void success(BaseResult<List<ZizhuYuyueBean>> t) {
                        super.success(t);

                        if (t == null || t.getData() == null) {
                            return;
                        }

                        // A new adapter is built for each response, so choosing another date
                        // replaces the list instead of adding to it.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProdectDetailActivity.this);
                        yuyueRv.setLayoutManager(linearLayoutManager);
                        YuyueListAdapter adapter = new YuyueListAdapter();
                        yuyueRv.setAdapter(adapter);

                        adapter.setNewInstance(t.getData());
                    }

                    @Override
                    public void error(BaseResult t) {
                        super.error(t);
                    }
                };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .appoinList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 预约时间列表(非自助)
     */
    private void appoinTimeList(ChooseDateBean bean) {

        // Same whole-day range as appoinList: the day string plus " 00:00:00" as the start and
        // plus " 23:59:59" as the end.
        String startDateTimeReq = bean.getDate() + " 00" + ":" + "00" + ":" + "00";
        String endDateTimeReq = bean.getDate() + " 23" + ":" + "59" + ":" + "59";

        TreeMap<String, Object> paramsMap = new TreeMap<>();
        paramsMap.put("goodsId", productId);
        paramsMap.put("orderStartTime", DateUtils.string2Date(startDateTimeReq, new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")).getTime());
        paramsMap.put("orderEndTime", DateUtils.string2Date(endDateTimeReq, new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")).getTime());

        BaseObserver<BaseResult<List<FeizizhuListResultBean>>> observer =
                new BaseObserver<BaseResult<List<FeizizhuListResultBean>>>(this, 13) {
                    @Override
                    public void success(BaseResult<List<FeizizhuListResultBean>> t) {
                        super.success(t);

                        // A null or empty list returns early and leaves the previous count on
                        // screen.
                        if (t.getData() == null || t.getData().size() <= 0) {
                            return;
                        }

                        // Only the num of the first element is shown; any later elements are
                        // ignored.
                        yuyueNumberTv.setText(t.getData().get(0).getNum() + "");
                    }

                    @Override
                    public void error(BaseResult t) {
                        super.error(t);
                    }
                };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .appoinTimeList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    @OnClick({R.id.look_room_tv, R.id.look_price_tv})
    public void onClick(View view) {

        // Bound to both buttons by the @OnClick ids above and dispatched here by view id.
        switch (view.getId()) {
            case R.id.look_room_tv:  // 查看房间编号
                showRoomList();
                break;
            case R.id.look_price_tv:  // 查看商品定价
                showPriceList();
                break;
        }
    }

    private void showRoomList() {

        List<String> stringList = new ArrayList<>();
        // The dialog opens only when the detail and its room list exist; an empty room list still
        // opens an empty dialog.
        if (detailResultBean != null && detailResultBean.getRoomList() != null) {

            for (ProductDetailResultBean.RoomList roomList : detailResultBean.getRoomList()) {

                // Each row combines the room number and the lock code into one display string.
                stringList.add("房间号：" + roomList.getRoomNumber() + "      锁序列号：" + roomList.getCode());
            }

            // The dialog is kept in a field so its callback can dismiss it.
            dialog = new ChooseStringDialog(this, stringList, "房间编号", "", new ChooseStringDialog.ClickCallBack() {
                @Override
                public void lookDetailClick(String content, int type) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void showPriceList() {

        List<String> stringList = new ArrayList<>();
        if (detailResultBean != null && detailResultBean.getPriceList() != null) {

            for (ProductDetailResultBean.PriceList priceList : detailResultBean.getPriceList()) {

                // Each price row shows its time formatted as month and day, followed by the price
                // passed through MoneyUtil.fenToYuan.
                stringList.add(DateUtils.formatBymills(priceList.getTime(), "MM月dd日") + ": ¥" + MoneyUtil.fenToYuan(priceList.getPrice() + ""));
            }

            dialog = new ChooseStringDialog(this, stringList, "商品价格", "", new ChooseStringDialog.ClickCallBack() {
                @Override
                public void lookDetailClick(String content, int type) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail reloads on every return, whatever the request or result code, so a cancelled
        // edit also fetches the data again.
        requestData();
    }

}
