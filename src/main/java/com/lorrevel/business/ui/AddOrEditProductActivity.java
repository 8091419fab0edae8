/*
 * Collects a product's fields in a form and submits them as one key-value map to goodsSave. The
 * form starts blank for a new product, or is filled from a detail request for an existing one. The
 * merType integer read from SPUtil decides which sections are shown, which inputs saveProduct
 * checks and which keys it sends. Picture grids open a picker after a permission check. Returned
 * pictures are added to their grid at once and then uploaded, and each upload result arrives later
 * as an EventBus message that writes the remote URL onto the picture with the matching local path.
 */
package com.lorrevel.business.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.miss.common.base.BaseResult;
import com.miss.common.util.DateUtils;
import com.miss.common.util.SPUtil;
import com.miss.common.util.UtilPermission;
import com.miss.common.view.RecyclerviewDivider;
import com.lorrevel.business.R;
import com.lorrevel.business.adapter.ClockRoomAdapter;
import com.lorrevel.business.adapter.PicPhotoAdapter;
import com.lorrevel.business.adapter.ProductPriceAdapter;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.AddRoomClockBean;
import com.lorrevel.business.bean.EventBusBean;
import com.lorrevel.business.bean.GetUploadMsg;
import com.lorrevel.business.bean.PriceBean;
import com.lorrevel.business.bean.ProductDetailResultBean;
import com.lorrevel.business.bean.ProductPriceItem;
import com.lorrevel.business.bean.UploadImageNormalResult;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.dialog.InputPriceDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.picselect.ImageVO;
import com.lorrevel.business.picselect.PicSelectActivity;
import com.lorrevel.business.util.MoneyUtil;
import com.lorrevel.business.util.UploadUtil;
import com.lorrevel.business.view.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the child-click listener for both the price adapter and the room adapter, telling them
 * apart by the clicked view id. It is also the PermissionCallbacks target, so UtilPermission
 * reports the photo permission result back here.
 */
public class AddOrEditProductActivity extends BaseActivity implements OnItemChildClickListener, UtilPermission.PermissionCallbacks {
    @BindView(R.id.product_name_edit)
    ClearEditText productNameEdit;
    @BindView(R.id.product_desc_edit)
    EditText productDescEdit;
    @BindView(R.id.product_rv)
    RecyclerView productRv;
    @BindView(R.id.product_detail_rv)
    RecyclerView productDetailRv;
    @BindView(R.id.zhongdian_room_img)
    ImageView zhongdianRoomImg;
    @BindView(R.id.nomal_room_img)
    ImageView nomalRoomImg;
    @BindView(R.id.goods_type_con)
    ConstraintLayout goodsTypeCon;
    @BindView(R.id.price_con)
    ConstraintLayout priceCon;
    @BindView(R.id.price_rv)
    RecyclerView priceRv;
    @BindView(R.id.clock_con)
    ConstraintLayout clockCon;
    @BindView(R.id.clock_rv)
    RecyclerView clockRv;
    /**
     * Read from the "isAdd" extra, false when absent. It picks the title, decides whether initData
     * seeds default price rows or fetches detail, and decides whether the picker receives the
     * grid's current pictures.
     */
    private boolean isAdd;//是否是添加
    /**
     * Comes from the "hotelId" extra, or -1 when that extra is absent. A detail bean passed in the
     * intent replaces it, and it is sent in every save.
     */
    private int hotelId;
    @BindView(R.id.room_numbner_con)
    ConstraintLayout roomNumbnerCon;
    @BindView(R.id.room_number_edit)
    EditText roomNumberEdit;
    private PicPhotoAdapter mainAdapter, detailAdapter;
    private ProductPriceAdapter productPriceAdapter;
    private ClockRoomAdapter clockRoomAdapter;
    private int roomAddNumber;

    /**
     * The initial 1 is replaced by the SPUtil value in initBundleData. Only 1, 2, 3 and 4 have
     * branches; with any other value saveProduct checks and sends just the name, intro and
     * pictures.
     */
    private int merType = 1;//商户类型

    @Override
    protected String getTitleText() {
        // Reads isAdd, which initBundleData fills from the intent.
        return isAdd ? "添加商品" : "编辑商品";
    }

    private int number;
    /**
     * Stays 0 until one of the two options is tapped or edit detail loads; saveProduct refuses 0
     * when merType is 1 or 2.
     */
    private int goodsType = 0;//商品类型 1-重点商品 2-普通商品
    /**
     * choosePictype, maxNum and choosed are written by a grid's choose callback and read later by
     * toPhotoCheck. That read may come after a permission round-trip, so these fields carry the
     * request across the gap.
     */
    private int choosePictype;//上传图片类型  1-商品图片 2-商品详情图片
    private int maxNum;
    private ArrayList<ImageVO> choosed;
    /**
     * Becomes the room adapter's backing list when merType is 1; rooms returned from
     * AddRoomClockActivity are appended to the adapter's data list.
     */
    private List<AddRoomClockBean> clockList = new ArrayList<>();//新增房间的列表

    private ProductDetailResultBean detailResultBean;
    /**
     * -1 means no product id was given; saveProduct adds "id" only when it differs from -1, and
     * getProductDetail requests by it.
     */
    private int productId = -1;//商品id 详情用

    @Override
    protected void initBundleData() {
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        hotelId = getIntent().getIntExtra("hotelId", -1);
        detailResultBean = getIntent().getParcelableExtra("data");
        productId = getIntent().getIntExtra("productId", -1);
        if (detailResultBean != null) {
            // A passed detail bean's hotel id takes precedence over the "hotelId" extra.
            hotelId = detailResultBean.getHotelId();
        }

        merType = SPUtil.getInstance().getInt("merType");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // While a finger is on the description field, the parent is told not to intercept, so a
        // scrolling container cannot take the drag from the field. The claim is released on
        // ACTION_UP, and returning false still lets the EditText handle the touch itself.
        productDescEdit.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent mv) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK strips the pointer-index bits, so the comparison is
                // against the plain action.
                if ((mv.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        ImmersionBar.with(this).
                titleBar(R.id.top_view).
                keyboardEnable(true).
                statusBarDarkFont(true).
                init();

        // With nested scrolling off, these lists move with the outer scroll container instead of
        // scrolling on their own; with touch focus off, they do not pull focus when tapped.
        productRv.setFocusableInTouchMode(false);
        productDetailRv.setFocusableInTouchMode(false);
        productRv.setNestedScrollingEnabled(false);
        productDetailRv.setNestedScrollingEnabled(false);
        priceRv.setNestedScrollingEnabled(false);
        priceRv.setFocusableInTouchMode(false);

        // The callback records grid 1 as the picker target, then stores the limit and list the
        // adapter passes, before the permission check.
        mainAdapter = new PicPhotoAdapter(this, null, 5, 1, new PicPhotoAdapter.OnChooseClickListener() {
            @Override
            public void onChooseClick(int maxlimit, int type, ArrayList<ImageVO> updatelist) {
                choosePictype = 1;
                maxNum = maxlimit;
                choosed = updatelist;
                checkPremisstionPhoto();
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        productRv.setLayoutManager(manager);
        productRv.setAdapter(mainAdapter);

        // Wired the same way for the detail grid and recorded as grid 2. Both grids share
        // choosePictype, maxNum and choosed, so the most recent tap decides which grid the picker
        // serves.
        detailAdapter = new PicPhotoAdapter(this, null, 9, 2, new PicPhotoAdapter.OnChooseClickListener() {
            @Override
            public void onChooseClick(int maxlimit, int type, ArrayList<ImageVO> updatelist) {
                choosePictype = 2;
                maxNum = maxlimit;
                choosed = updatelist;
                checkPremisstionPhoto();
            }
        });
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        productDetailRv.setLayoutManager(manager1);
        productDetailRv.setAdapter(detailAdapter);

        //房价
        productPriceAdapter = new ProductPriceAdapter();
        // Only taps on edit_img inside a price row are routed to onItemChildClick.
        productPriceAdapter.addChildClickViewIds(R.id.edit_img);
        productPriceAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        priceRv.addItemDecoration(RecyclerviewDivider.newDrawableDivider().setColor(Color.parseColor("#ffffff"), false).setSizeDp(10).setStartSkipCount(0));
        priceRv.setLayoutManager(manager2);
        priceRv.setAdapter(productPriceAdapter);
        // Chooses the visible sections by merType. clockRoomAdapter is created only in this
        // branch, so it exists only when merType is 1.
        if (merType == 1) {
            priceCon.setVisibility(View.VISIBLE);
            clockCon.setVisibility(View.VISIBLE);
            goodsTypeCon.setVisibility(View.VISIBLE);
            clockRoomAdapter = new ClockRoomAdapter();
            clockRoomAdapter.addChildClickViewIds(R.id.delet_img);
            clockRoomAdapter.setOnItemChildClickListener(this);
            LinearLayoutManager linear = new LinearLayoutManager(this);
            clockRv.setLayoutManager(linear);
            clockRv.setAdapter(clockRoomAdapter);
            clockRoomAdapter.setNewInstance(clockList);
        } else if (merType == 2) {
            priceCon.setVisibility(View.VISIBLE);
            roomNumbnerCon.setVisibility(View.VISIBLE);
            goodsTypeCon.setVisibility(View.VISIBLE);

        } else if (merType == 3 || merType == 4) {
            zuyuCouponCon.setVisibility(View.VISIBLE);
            zuyuPriceCon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.sure_btn, R.id.add_room_clock, R.id.zhongdian_room_img, R.id.zhongdian_room_tv, R.id.nomal_room_img, R.id.nomal_room_tv, R.id.zuyu_coupon_tv, R.id.zuyu_coupon_con})
    public void onClick(View v) {
        // Each case is reached only for the view ids listed in the OnClick binding above.
        switch (v.getId()) {
            case R.id.zuyu_coupon_tv:
                List<String> list = new ArrayList<>();
                // Builds the choices "1" through "29": i starts at 1 and stops below 30, giving 29
                // entries.
                for (int i = 1; i < 30; i++) {
                    list.add("" + i);
                }
                // The current text is passed so the dialog can preselect it; it is empty on first
                // open.
                String currCoupon = zuyuCouponTv.getText().toString().trim();
                // The dialog is kept in a field so the callback can dismiss the same instance
                // after writing the chosen value.
                chooseOverDaydialog = new ChooseStringDialog(AddOrEditProductActivity.this, list, currCoupon, new ChooseStringDialog.ClickCallBack() {
                    @Override
                    public void lookDetailClick(String value, int selectpostion) {
                        zuyuCouponTv.setText(value);
                        chooseOverDaydialog.dismiss();
                    }
                });
                chooseOverDaydialog.show();
                break;
            // The image and its label both select the option, and the two icons are swapped so
            // exactly one shows as chosen.
            case R.id.zhongdian_room_img:
            case R.id.zhongdian_room_tv:
                goodsType = 1;
                zhongdianRoomImg.setImageResource(R.mipmap.img_agree);
                nomalRoomImg.setImageResource(R.mipmap.img_no_agree);
                break;
            case R.id.nomal_room_img:
            case R.id.nomal_room_tv:
                nomalRoomImg.setImageResource(R.mipmap.img_agree);
                zhongdianRoomImg.setImageResource(R.mipmap.img_no_agree);
                goodsType = 2;
                break;
            case R.id.add_room_clock:
                // Request code 300 is matched in onActivityResult together with result code 300.
                intentForResult(AddRoomClockActivity.class, 300);
                break;
            case R.id.sure_btn:
                saveProduct();
                break;
        }
    }

    @BindView(R.id.zuyu_coupon_tv)
    TextView zuyuCouponTv;
    @BindView(R.id.zuyu_price_edit)
    EditText zuyuPriceEdit;
    @BindView(R.id.zuyu_price_con)
    ConstraintLayout zuyuPriceCon;
    @BindView(R.id.zuyu_coupon_con)
    ConstraintLayout zuyuCouponCon;
    private ChooseStringDialog chooseOverDaydialog;

    /**
     * Checks inputs in a fixed order and stops at the first failure with a toast. The order is
     * name, intro, at least one main picture, at least one detail picture, then the
     * merType-specific inputs. The TreeMap keeps its keys in sorted order.
     */
    private void saveProduct() {
        TreeMap<String, Object> map = new TreeMap<>();
        String productName = productNameEdit.getText().toString().trim();
        List<String> urls = new ArrayList<>();
        List<String> durls = new ArrayList<>();
        if (TextUtils.isEmpty(productName)) {
            showToast("请输入商品名称");
            return;
        }
        String productIntro = productDescEdit.getText().toString().trim();
        if (TextUtils.isEmpty(productIntro)) {
            showToast("请输入商品介绍");
            return;
        }
        if (mainAdapter.getmList() == null || mainAdapter.getmList().isEmpty()) {
            showToast("请添加商品图片");
            return;
        } else {
            // Each picture contributes the URL it holds at this moment, in grid order.
            for (ImageVO imageVO : mainAdapter.getmList()) {
                urls.add(imageVO.getUrl());
            }
        }
        if (detailAdapter.getmList() == null || detailAdapter.getmList().isEmpty()) {
            showToast("请添加商品详情图片");
            return;
        } else {
            for (ImageVO imageVO : detailAdapter.getmList()) {
                durls.add(imageVO.getUrl());
            }
        }

        // "id" is sent only when a product id came in the intent.
        if (productId != -1) {
            map.put("id", productId);
        }
        map.put("goodsName", productName);
        map.put("goodsIntro", productIntro);
        map.put("detailImgs", durls);
        map.put("imgs", urls);
        map.put("merType", merType);
        map.put("hotelId", hotelId);

        if (merType == 2) {//房间数量
            // The room count is sent as the trimmed text typed, without numeric parsing here.
            String numberMsg = roomNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(numberMsg)) {
                showToast("请输入房间数量");
                return;
            }
            map.put("num", numberMsg);
        }

        if (merType == 1 || merType == 2) {
            if (goodsType == 0) {
                showToast("请选择商品类型");
                return;
            }
            map.put("goodsType", goodsType);
            // For merType 1 the room list must hold at least one entry, and the adapter's own data
            // list is put into the map.
            if (merType == 1) {//需要房间
                List<AddRoomClockBean> roombeans = clockRoomAdapter.getData();
                if (roombeans == null || roombeans.isEmpty()) {
                    showToast("请添加房间");
                    return;
                }
                map.put("roomList", clockRoomAdapter.getData());
            }
            // Each price row becomes a PriceBean. Its price passes through MoneyUtil.yuanToFen,
            // and its date is parsed to epoch milliseconds with the same pattern that initData and
            // updateUi write. For example, a seeded row holds the price text "200", which is what
            // reaches yuanToFen.
            List<PriceBean> priceBeans = new ArrayList<>();
            for (ProductPriceItem item : productPriceAdapter.getData()) {
                String price = MoneyUtil.yuanToFen(item.getPrice());
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                Date date = DateUtils.string2Date(item.getDate(), format);
                long time = date.getTime();
                priceBeans.add(new PriceBean(price, time));
            }
            map.put("priceList", priceBeans);
        }

        // For merType 3 and 4, a coupon period and a price are both required. overDay is sent as
        // the chosen text, and the price goes through yuanToFen.
        if (merType == 3 || merType == 4) {
            String couponDay = zuyuCouponTv.getText().toString();
            if (TextUtils.isEmpty(couponDay)) {
                showToast("请选择优惠券期限");
                return;
            }
            String productPrice = zuyuPriceEdit.getText().toString();
            if (TextUtils.isEmpty(productPrice)) {
                showToast("请输入商品价格");
                return;
            }
            map.put("overDay", couponDay);
            map.put("price", MoneyUtil.yuanToFen(productPrice));
        }
        //添加商品
        BaseObserver observer = new BaseObserver<BaseResult<Double>>(this, 13) {
            @Override
            public void success(BaseResult<Double> result) {
                // On success the caller receives result code 100 and this screen closes.
                setResult(100);
                finish();
            }
        };
        // The observer joins mDisposable together with the other requests' observers.
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .goodsSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


/////////////////////////权限管理///////////////////////////////////////
    public void checkPremisstionPhoto() {
        // The picker opens directly only when all three permissions are held. Otherwise all three
        // are requested with code 10, and onPermissionGranted opens the picker when that code
        // comes back.
        if (UtilPermission.hasPermissions(AddOrEditProductActivity.this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            toPhotoCheck();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10);
        }
    }

////////////////////////接口回调/////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards to UtilPermission, which answers through this activity's onPermissionGranted
        // and onPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UtilPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, AddOrEditProductActivity.this);
    }
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        // Only request code 10, used by checkPremisstionPhoto, leads to the picker.
        if (requestCode == 10) {
            toPhotoCheck();
        }
    }
    /**
     * On denial nothing opens and the grid is left as it was.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

    }

    private void toPhotoCheck() {
        // Rereads the target grid's list from its adapter instead of the callback's copy, then
        // passes the grid number as "type" so the result can be routed back to that grid.
        Bundle bundle = new Bundle();
        bundle.putInt("type", choosePictype);
        if (choosePictype == 1) {
            choosed = mainAdapter.getmList();
        } else {
            choosed = detailAdapter.getmList();
        }
        if (choosed != null) {
            // Remaining slots equal the limit minus the pictures already in the grid; a limit of 5
            // with 2 pictures sends num 3. When the list is null, no "num" key is added.
            int leftNUm = maxNum - choosed.size();
            bundle.putInt("num", leftNUm);
        }
        // The current pictures go to the picker only in add mode; onActivityResult then drops
        // returned pictures whose paths are already shown.
        if (isAdd) {
            if (choosed != null) {
                bundle.putParcelableArrayList("list", choosed);
            }
        }
        // Request code 0 matches the picture branch of onActivityResult.
        intentBundleForResultBottomToTop(PicSelectActivity.class, bundle, 0);
    }

    /**
     * type remembers which grid the latest picker result went to, and onGetMessage uses it to
     * route upload results. uploadedNum counts finished uploads against uploadList, the paths
     * started by the latest getOssMsg.
     */
    private int type;
    private int uploadedNum;
    private ArrayList<String> uploadList;

    @Override
    protected void initData() {
        // Add mode seeds editable price rows locally; edit mode loads everything from the server.
        if (isAdd) {
            List<ProductPriceItem> priceItems = new ArrayList<>();
            Date currTime = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

            // Makes 20 rows, from today through 19 days later, each priced "200". Every iteration
            // starts a fresh Calendar at now, so offsets do not pile up. Calendar.add rolls across
            // month ends: i = 5 on the 28th of a 30-day month gives the 3rd of the next month.
            for (int i = 0; i < 20; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, i);
                String date = format.format(calendar.getTime());
                ProductPriceItem item = new ProductPriceItem(date, "200");
                priceItems.add(item);
            }
            productPriceAdapter.setNewInstance(priceItems);
        } else {
            getProductDetail();
        }
    }

    private void getProductDetail() {
        BaseObserver observer = new BaseObserver<BaseResult<ProductDetailResultBean>>(this, 13) {
            @Override
            public void success(BaseResult<ProductDetailResultBean> result) {
                super.success(result);
                // Only a non-null data payload replaces detailResultBean and fills the form;
                // otherwise the form keeps its current contents.
                if (result != null && result.getData() != null) {
                    detailResultBean = result.getData();
                    updateUi();
                }
            }

            @Override
            public void error(BaseResult<ProductDetailResultBean> result) {
                super.error(result);
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .goodsDetail(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void updateUi() {
        if (detailResultBean != null) {
            productNameEdit.setText(detailResultBean.getGoodsName());
            productDescEdit.setText("" + detailResultBean.getGoodsIntro());
            if (detailResultBean.getImgs() != null && !detailResultBean.getImgs().isEmpty()) {
                ArrayList<ImageVO> mainLists = new ArrayList<>();
                for (ProductDetailResultBean.Imgs imgs : detailResultBean.getImgs()) {
                    ImageVO imageVO = new ImageVO();
                    // Path and URL are set to the same remote value. getOssMsg therefore skips
                    // these pictures because their URL is non-empty, and the picker's duplicate
                    // check can match them by path.
                    imageVO.setPath(imgs.getImg());
                    imageVO.setUrl(imgs.getImg());
                    mainLists.add(imageVO);
                }
                mainAdapter.setmList(mainLists);
            }

            if (detailResultBean.getDetailImgs() != null && !detailResultBean.getDetailImgs().isEmpty()) {
                ArrayList<ImageVO> mainLists = new ArrayList<>();
                for (ProductDetailResultBean.DetailImgs imgs : detailResultBean.getDetailImgs()) {
                    ImageVO imageVO = new ImageVO();
                    imageVO.setPath(imgs.getImg());
                    imageVO.setUrl(imgs.getImg());
                    mainLists.add(imageVO);
                }
                detailAdapter.setmList(mainLists);
            }

            if (merType == 1 || merType == 2) {
                // Any goods type other than 1 selects the second option, so in edit mode goodsType
                // ends as 1 or 2 for merType 1 and 2.
                if (detailResultBean.getGoodsType() == 1) {//1-重点商品 2-普通商品
                    zhongdianRoomImg.setImageResource(R.mipmap.img_agree);
                    nomalRoomImg.setImageResource(R.mipmap.img_no_agree);
                    goodsType = 1;
                } else {
                    nomalRoomImg.setImageResource(R.mipmap.img_agree);
                    zhongdianRoomImg.setImageResource(R.mipmap.img_no_agree);
                    goodsType = 2;
                }
            }

            // Only the code and room number are copied from each server room into the adapter
            // rows.
            if (merType == 1 && detailResultBean.getRoomList() != null && !detailResultBean.getRoomList().isEmpty()) {
                List<AddRoomClockBean> lists = new ArrayList<>();
                for (ProductDetailResultBean.RoomList item : detailResultBean.getRoomList()) {
                    AddRoomClockBean bean = new AddRoomClockBean();
                    bean.setCode(item.getCode());
                    bean.setRoomNumber(item.getRoomNumber());
                    lists.add(bean);
                }
                clockRoomAdapter.setNewInstance(lists);
            }

            if (merType == 3 || merType == 4) {
                zuyuCouponTv.setText(detailResultBean.getOverDay());
                // The price text goes through fenToYuan, the opposite direction to saveProduct's
                // yuanToFen call.
                zuyuPriceEdit.setText(MoneyUtil.fenToYuan(detailResultBean.getPrice() + ""));
            }

            if (merType == 2) {
                roomNumberEdit.setText("" + detailResultBean.getNum());
            }
        }

        // Server times are formatted with the same pattern that saveProduct parses, so untouched
        // rows survive the round trip.
        if (detailResultBean.getPriceList() != null && !detailResultBean.getPriceList().isEmpty()) {
            List<ProductPriceItem> lists = new ArrayList<>();
            for (ProductDetailResultBean.PriceList item : detailResultBean.getPriceList()) {
                ProductPriceItem priceItem = new ProductPriceItem();
                priceItem.setDate(DateUtils.formatBymills(item.getTime(), "yyyy年MM月dd日"));
                priceItem.setPrice(MoneyUtil.fenToYuan(item.getPrice() + ""));
                lists.add(priceItem);
                // Each call hands over the same growing list, so after the last row the adapter
                // shows all of them.
                productPriceAdapter.setNewInstance(lists);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 carries picker results and request code 300 carries a new room; any other
        // combination is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // PicSelectActivity returns RESULT_CANCELED and the "type" it was given, so the result goes
        // to the grid that opened it.
        if (requestCode == 0 && resultCode == RESULT_CANCELED && data != null) {//照片
            ArrayList<ImageVO> imageVOS = data.getParcelableArrayListExtra("list");
            type = data.getIntExtra("type", 0);
            // When adding, the picker answers with the grid's pictures too; only new ones are added.
            ArrayList<ImageVO> shown = type == 1 ? mainAdapter.getmList() : detailAdapter.getmList();
            // Walks backward so that removing index i does not shift entries still to be visited.
            // For example, with returned [A, B, C] and B already shown, C is kept, B is removed
            // and A is kept, giving [A, C]. When the grid has no list, the loop guard skips
            // filtering.
            for (int i = imageVOS.size() - 1; i >= 0 && shown != null; i--) {
                for (ImageVO imageVO : shown) {
                    if (TextUtils.equals(imageVO.getPath(), imageVOS.get(i).getPath())) {
                        imageVOS.remove(i);
                        break;
                    }
                }
            }
            // New pictures appear in the grid at once with their local paths, then only those new
            // ones are passed on for upload.
            if (type == 1) {
                mainAdapter.addMoreItem(imageVOS);
                getOssMsg(type, imageVOS);
            } else {
                detailAdapter.addMoreItem(imageVOS);
                getOssMsg(type, imageVOS);
            }
        } else if (requestCode == 300 && resultCode == 300 && data != null) {//房间号
            // The returned room is appended to the adapter's own data list, which is then set
            // again and refreshed.
            AddRoomClockBean bean = data.getParcelableExtra("lock");
            List<AddRoomClockBean> datas = clockRoomAdapter.getData();
            datas.add(bean);
            clockRoomAdapter.setNewInstance(datas);
            clockRoomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传图片
     */
    private void getOssMsg(int gridType, List<ImageVO> imageVOS) {
        // The progress dialog stays up until one of three things happens: the upload details come
        // back empty, the request errors, or onGetMessage has counted every started upload.
        showProgressDialog();
        BaseObserver observer = new BaseObserver<BaseResult<GetUploadMsg>>(this, 1) {
            @Override
            public void success(BaseResult<GetUploadMsg> result) {
                final GetUploadMsg msg = result.getData();
                if (msg == null) {
                    showToast("上传失败");
                    removeProgressDialog();
                    return;
                }
                // Resetting both here ties the completion count to this batch only.
                uploadList = new ArrayList<>();
                uploadedNum = 0;

                // Only pictures without a URL are uploaded, so server pictures loaded by updateUi
                // are not sent again.
                for (ImageVO imageVO : imageVOS) {//过滤正在使用的网络图片
                    if (TextUtils.isEmpty(imageVO.getUrl())){
                        uploadList.add(imageVO.getPath());
                    }
                }

                // Each upload reports back through an EventBus message handled by onGetMessage,
                // not through a return value here.
                for (String path : uploadList) {
                    UploadUtil.getInstance().uploadFileNomal(mDisposable, msg, path);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                removeProgressDialog();
            }
        };
        mDisposable.add(observer);
        UtilRetrofit.getInstance().create(Api.class)
                .getUpload()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // A null event ends the progress dialog with a failure toast.
        if (eventBusBean == null) {
            removeProgressDialog();
            showToast("上传失败");
            return;
        }
        UploadImageNormalResult result = eventBusBean.getResult();
        // Only event 2 counts as a finished upload; the dialog closes once the count reaches the
        // batch size, so a batch of 3 closes it on the third message.
        if (eventBusBean.getEvent() == 2) {
            uploadedNum = uploadedNum + 1;
            if (uploadedNum >= uploadList.size()) {
                removeProgressDialog();
            }

            // The remote URL is written onto every picture in the grid chosen by type whose local
            // path matches the result's path.
            if (type == 1) {
                for (ImageVO imageVO : mainAdapter.getmList()) {
                    if (TextUtils.equals(result.getPath(), imageVO.getPath())) {
                        imageVO.setUrl(result.getUrl());
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            } else if (type == 2) {
                for (ImageVO imageVO : detailAdapter.getmList()) {
                    if (TextUtils.equals(result.getPath(), imageVO.getPath())) {
                        imageVO.setUrl(result.getUrl());
                        detailAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // edit_img comes from price rows and delet_img from room rows, so the view id alone
        // decides which adapter the position belongs to.
        switch (view.getId()) {
            case R.id.edit_img:
                ProductPriceItem priceItem = productPriceAdapter.getItem(position);
                //修改房价
                InputPriceDialog dialog = new InputPriceDialog(AddOrEditProductActivity.this, priceItem.getPrice(), new InputPriceDialog.ClickCallBack() {
                    @Override
                    public void lookDetailClick(String value) {
                        // The new value is written onto the row object in place and the list is
                        // redrawn; the row keeps its date.
                        priceItem.setPrice(value);
                        productPriceAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
                break;
            case R.id.delet_img:
                // Removes the room row at that position from the adapter's data, which saveProduct
                // later reads.
                clockRoomAdapter.removeAt(position);
                break;
        }
    }

    @Override
    protected boolean needStatebar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_or_edit_product;
    }
}
