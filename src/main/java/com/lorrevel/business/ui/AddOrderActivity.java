/*
 * Collects the fields of a new order on one screen and posts them to Api.orderAdd. Shop, product
 * and room are picked from server lists shown in a ChooseStringDialog, dates come from a
 * DatePopupWindow and the order state from a fixed list. Each pick is stored in fields such as
 * hotelId, currentGoodsId, startTime and currentOrderStateCode. The merType read from SPUtil in
 * initView decides which extra rows show, which status labels and codes apply, and which extra
 * keys addOrder sends. Rooms can be listed only after a product and dates are set, and changing
 * either clears the chosen room name.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.atuan.datepickerlibrary.CalendarUtil;
import com.atuan.datepickerlibrary.DatePopupWindow;
import com.miss.common.base.BaseResult;
import com.miss.common.util.DateUtils;
import com.miss.common.util.SPUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.base.BaseObserver;
import com.lorrevel.business.bean.ProductListResultBean;
import com.lorrevel.business.bean.RoomItemBean;
import com.lorrevel.business.bean.ShopListResultBean;
import com.lorrevel.business.dialog.ChooseStringDialog;
import com.lorrevel.business.http.Api;
import com.lorrevel.business.net.UtilRetrofit;
import com.lorrevel.business.util.MoneyUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 添加订单
 */
public class AddOrderActivity extends BaseActivity {

  /**
   * 选择商品
   */
  @BindView(R.id.choose_product_tv)
  TextView chooseProductTv;

  /**
   * 时间
   */
  @BindView(R.id.choose_time_tv)
  TextView chooseTimeTv;

  /**
   * 房间
   */
  @BindView(R.id.choose_room_tv)
  TextView chooseRoomTv;

  /**
   * 商铺
   */
  @BindView(R.id.choose_shop_tv)
  TextView chooseShopTv;
  /**
   * 房间编号父容器
   */
  @BindView(R.id.choose_room_con)
  androidx.constraintlayout.widget.ConstraintLayout chooseRoomCon;
  /**
   * 入住人父容器
   */
  @BindView(R.id.ruzhu_people_con)
  androidx.constraintlayout.widget.ConstraintLayout ruzhuPeopleCon;
  /**
   * 入住人手机号父容器
   */
  @BindView(R.id.ruzhu_mobile_con)
  androidx.constraintlayout.widget.ConstraintLayout ruzhuMobileCon;
  /**
   * 押金父容器
   */
  @BindView(R.id.yajin_con)
  androidx.constraintlayout.widget.ConstraintLayout yajinCon;
  /**
   * 入住人
   */
  @BindView(R.id.ruzhu_people_edit)
  com.lorrevel.business.view.ClearEditText ruzhuPeopleEdit;
  /**
   * 实际付出金额
   */
  @BindView(R.id.pay_money_edit)
  com.lorrevel.business.view.ClearEditText payMoneyEdit;
  /**
   * 订单状态
   */
  @BindView(R.id.order_state_tv)
  TextView orderStateTv;
  /**
   * 入住人手机号
   */
  @BindView(R.id.ruzhu_mobile_edit)
  com.lorrevel.business.view.ClearEditText ruzhuMobileEdit;
  /**
   * 渠道
   */
  @BindView(R.id.qudao_edit)
  com.lorrevel.business.view.ClearEditText qudaoEdit;
  /**
   * These two text and image pairs form a two-way choice: onClick swaps the agree and no-agree
   * images and sets isCash to 1 or 2.
   */
  @BindView(R.id.zhongdian_room_tv)
  TextView zhongdianRoomTv;
  @BindView(R.id.zhongdian_room_img)
  ImageView zhongdianRoomImg;
  @BindView(R.id.nomal_room_tv)
  TextView nomalRoomTv;
  @BindView(R.id.nomal_room_img)
  ImageView nomalRoomImg;
  /**
   * 买家手机号
   */
  @BindView(R.id.buyer_mobile_edit)
  com.lorrevel.business.view.ClearEditText buyerMobileEdit;
  /**
   * 提交
   */
  @BindView(R.id.submit_btn)
  com.miss.common.widget.statebutton.StateButton submitBtn;
  @Override
  protected int getContentViewId() {
    return R.layout.activity_add_order;
  }

  @Override
  protected void initBundleData() {
    // hotelId is -1 when the starting intent has no "hotelId" extra. That value is still sent to
    // goodsList and orderAdd unless a shop is picked.
    hotelId = getIntent().getIntExtra("hotelId",-1);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // merType 1 shows the yajin row, and 2 shows both ruzhu rows; any other value leaves the rows
    // as the layout sets them.
    merType = SPUtil.getInstance().getInt("merType");
    if(merType==1){
      yajinCon.setVisibility(View.VISIBLE);
    }else if(merType==2){
      ruzhuMobileCon.setVisibility(View.VISIBLE);
      ruzhuPeopleCon.setVisibility(View.VISIBLE);
    }
  }
  /**
   * getRoomList also stores its room dialog in this field, so it refers to whichever of the two
   * lists was shown last.
   */
  private ChooseStringDialog chooseShopDialog;

  private ChooseStringDialog chooseGoodsDialog;

  private ChooseStringDialog chooseOrderStateDialog;

  private int hotelId;

  /**
   * Replaced in initView, which runs before any click handler can read it.
   */
  private int merType=-1;

  private String currentGoods;
  /**
   * -1 means no product has been picked; the room button checks for it.
   */
  private int currentGoodsId=-1;
  /**
   * Sent only when merType is 1, together with currentRoom.
   */
  private int currentRoomId;
  private int currentOrderStateCode;
  //当前房间号
  private String currentRoom;
  private String currentOrderState;
  /**
   * Group and child positions of the last picked range, passed back through setInitSelect when the
   * picker reopens; all four start at -1 before any range is picked.
   */
  private int startGroup=-1,endGroup=-1,startChild=-1,endChild=-1;

  /**
   * Millisecond timestamps parsed from the picked yyyy-MM-dd dates; both stay 0 until a range is
   * picked, which the room button tests for.
   */
  private long startTime,endTime;

  /**
   * Day count between the picked dates, sent as durationTime.
   */
  private int daysOffset;

  /**
   * Starts at 1, the same value the zhongdian option sets; sent only for merType 1 or 2.
   */
  private int isCash=1;

  @Override
  protected void initData() {

  }

  @Override
  protected String getTitleText() {
    return "添加订单";
  }

  @OnClick({R.id.choose_product_tv,R.id.choose_time_tv,R.id.choose_room_tv,
      R.id.choose_shop_tv,R.id.zhongdian_room_img,R.id.zhongdian_room_tv,R.id.nomal_room_img,R.id.nomal_room_tv,R.id.order_state_tv,R.id.submit_btn})
  @Override
  public void onClick(View v) {
    // One handler serves every id in the @OnClick list, and the id picks the action.
    switch (v.getId()){
      case R.id.choose_product_tv:
        getProductList();
        break;
      case R.id.choose_time_tv:
        showChooseTimeDialog();
        break;
      case R.id.choose_room_tv:
        // The room query needs currentGoodsId and both timestamps, so it is blocked until a
        // product and a date range are set.
        if(currentGoodsId==-1){
          showToast("请先选择商品");
          return;
        }
        if(startTime==0||endTime==0){
          showToast("请先选择入住时间");
          return;
        }
        getRoomList();
        break;
      case R.id.choose_shop_tv:
        getShopList();
        break;
      case R.id.zhongdian_room_tv:
      case R.id.zhongdian_room_img:
        zhongdianRoomImg.setImageResource(R.mipmap.img_agree);
        nomalRoomImg.setImageResource(R.mipmap.img_no_agree);
        isCash=1;
        break;
      case R.id.nomal_room_tv:
      case R.id.nomal_room_img:
        nomalRoomImg.setImageResource(R.mipmap.img_agree);
        zhongdianRoomImg.setImageResource(R.mipmap.img_no_agree);
        isCash=2;
        break;
      case R.id.order_state_tv:
        showOrderStateDialog();
        break;
      case R.id.submit_btn:
        addOrder();
        break;
    }
  }

  private void showChooseTimeDialog() {
    Date date = Calendar.getInstance().getTime();
    // The popup is tied to chooseTimeTv and starts from the current date.
    new DatePopupWindow.Builder(AddOrderActivity.this, date,chooseTimeTv)
            .setHourTime(false)
            .setInitSelect(startGroup,startChild,endGroup,endChild)
            .setInitDay(false)
            .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
              @Override
              public void getDate(String startDate, String endDate,
                                  int startGroup, int startChild, int endGroup, int endChild) {

                AddOrderActivity.this.startGroup=startGroup;
                AddOrderActivity.this.startChild=startChild;
                AddOrderActivity.this.endGroup=endGroup;
                AddOrderActivity.this.endChild=endChild;
                // getTwoDay is given endDate first, and its text result is parsed into the day
                // count.
                daysOffset= Integer.parseInt(CalendarUtil.getTwoDay(endDate,startDate));
                startTime= DateUtils.string2Date(startDate,new SimpleDateFormat("yyyy-MM-dd" )).getTime();
                endTime= DateUtils.string2Date(endDate,new SimpleDateFormat("yyyy-MM-dd" )).getTime();
                // addOrder treats a non-empty text here as proof that a time was picked.
                chooseTimeTv.setText(startDate+"至"+endDate);
                // A room picked for other dates must be picked again.
                currentRoom=null;
                chooseRoomTv.setText("");
              }
            })
            .builder();

  }

  private void showOrderStateDialog() {
    // The labels are rebuilt on each open, and their order must match the position mapping in the
    // callback below.
    List<String> stringList = new ArrayList<>();
    if(merType==1||merType==2){
      stringList.add("已入住");
      stringList.add("已完成");
    }else{
      stringList.add("待使用");
      stringList.add("已使用");
    }
    // The text from the callback is only stored and shown; the position decides the status code.
    chooseOrderStateDialog = new ChooseStringDialog(this, stringList, currentOrderState, new ChooseStringDialog.ClickCallBack() {
      @Override
      public void lookDetailClick(String text, int position) {
        currentOrderState=text;
        // Positions map to status codes. For merType 1 or 2, position 0 gives 2 and position 1
        // gives 4. Otherwise position 0 gives 1 and position 1 gives 4. currentOrderStateCode stays
        // 0 until a pick is made.
        if(position==0){
          if(merType==1||merType==2){
            currentOrderStateCode=2;
          }else{
            currentOrderStateCode=1;
          }
        }else if(position==1){
          if(merType==1||merType==2){
            currentOrderStateCode=4;
          }else{
            currentOrderStateCode=4;
          }
        }
        orderStateTv.setText(text);
        chooseOrderStateDialog.dismiss();
      }
    });
    chooseOrderStateDialog.show();
  }

  private void addOrder() {
    // TreeMap keeps the request keys sorted by name.
    TreeMap<String,Object> treeMap = new TreeMap<>();

    // Checks run in order and stop at the first missing entry. The user sees one toast per attempt, and
    // nothing is sent until every check passes.
    if(TextUtils.isEmpty(chooseProductTv.getText().toString().trim())){
      showToast("请选择商品");
      return;
    }
    if(TextUtils.isEmpty(chooseTimeTv.getText().toString())){
      showToast("请选择时间");
      return;
    }
    // merType 1 needs a room, and merType 2 needs the ruzhu name and mobile; other values need
    // neither and send none of those keys.
    if(merType==1){
      if(TextUtils.isEmpty(currentRoom)){
        showToast("请选择房间");
        return;
      }
      treeMap.put("roomId",currentRoomId);
      treeMap.put("roomNumber",currentRoom);
    }
    String buyerMobile = buyerMobileEdit.getText().toString().trim();
    if(TextUtils.isEmpty(buyerMobile)){
      showToast("请输入买家手机号");
      return;
    }
    if(merType==2){
      String ruZhuPeople = ruzhuPeopleEdit.getText().toString().trim();
      if(TextUtils.isEmpty(ruZhuPeople)){
        showToast("请输入入住人");
        return;
      }
      String ruZhuMobile = ruzhuMobileEdit.getText().toString().trim();
      if(TextUtils.isEmpty(ruZhuMobile)){
        showToast("请输入入住人手机号");
        return;
      }
      treeMap.put("liveMobile",ruZhuMobile);
      treeMap.put("liveName",ruZhuPeople);
    }
    String realMoney = payMoneyEdit.getText().toString().trim();
    if(TextUtils.isEmpty(realMoney)){
      showToast("请输入实际付出金额");
      return;
    }
    String channel = qudaoEdit.getText().toString().trim();
    if(TextUtils.isEmpty(channel)){
      showToast("请输入渠道");
      return;
    }
    // This checks the label rather than currentOrderStateCode. Only the state dialog sets the
    // label, so a code of 1, 2 or 4 has been chosen once this check passes.
    if(TextUtils.isEmpty(orderStateTv.getText().toString().trim())){
      showToast("请选择订单状态");
      return;
    }
    if(merType==1||merType==2){
      treeMap.put("isCash",isCash);
    }
    treeMap.put("durationTime",daysOffset);
    treeMap.put("endTime",endTime);
    treeMap.put("goodsId",currentGoodsId);
    treeMap.put("hotelId",hotelId);
    treeMap.put("orderStatus",currentOrderStateCode);
    // The same entered amount, passed through MoneyUtil.yuanToFen, is sent as both payPrice and
    // shouldMoney; payType is always 1.
    treeMap.put("payPrice",MoneyUtil.yuanToFen(realMoney));
    treeMap.put("startTime",startTime);
    treeMap.put("payType",1);
    treeMap.put("shouldMoney",MoneyUtil.yuanToFen(realMoney));
    treeMap.put("channelName",channel);
    treeMap.put("userMobile",buyerMobile);


    // success only defers to the base class, so no field on this screen is reset here.
    BaseObserver<BaseResult> observer = new BaseObserver<BaseResult>(this,13) {
      @Override
      public void success(BaseResult result) {
        super.success(result);
      }
    };

    // As in each request method here, the observer is registered in mDisposable before
    // subscribing; the call runs on the io scheduler and the callbacks run on the main thread.
    mDisposable.add(observer);
    UtilRetrofit.getInstance().create(Api.class).orderAdd(treeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }

  private void getShopList() {
    TreeMap<String,Object> treeMap = new TreeMap<>();
    // Asks for page 1 with size 1000, so only shops on that page can be offered.
    treeMap.put("current",1);
    treeMap.put("size",1000);
    BaseObserver<BaseResult<ShopListResultBean>> observer = new BaseObserver<BaseResult<ShopListResultBean>>(this,13) {
      @Override
      public void success(BaseResult<ShopListResultBean> result) {
        super.success(result);
        ShopListResultBean shopListResultBean = result.getData();
        // An empty or null record list shows no dialog and leaves hotelId unchanged.
        if(shopListResultBean.getRecords()!=null&&!shopListResultBean.getRecords().isEmpty()){
            List<String> stringList = new ArrayList<>();
            for(ShopListResultBean.RecordsBean recordsBean:shopListResultBean.getRecords()){
              stringList.add(recordsBean.getHotelName());
            }
          String currentShop="currentShop";
          chooseShopDialog = new ChooseStringDialog(AddOrderActivity.this, stringList, currentShop, new ChooseStringDialog.ClickCallBack() {
            @Override
            public void lookDetailClick(String text, int position) {
              chooseShopTv.setText(text);
              // Products are then listed, and the order is entered, for the shop picked here.
              hotelId = shopListResultBean.getRecords().get(position).getId();
              chooseShopDialog.dismiss();
            }
          });
          chooseShopDialog.show();
        }
      }

      @Override
      public void error(BaseResult<ShopListResultBean> result) {
        super.error(result);
      }
    };

    mDisposable.add(observer);
    UtilRetrofit.getInstance().create(Api.class).hotelList(treeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
  }

  private void getRoomList() {
    TreeMap<String,Object> treeMap = new TreeMap<>();
    // The room query is keyed on the chosen product and the picked range's two timestamps.
    treeMap.put("goodsId",currentGoodsId);
    treeMap.put("orderStartTime",startTime);
    treeMap.put("orderEndTime",endTime);
    BaseObserver<BaseResult<List<RoomItemBean>>> roomObserver = new BaseObserver<BaseResult<List<RoomItemBean>>>(this,13) {
      @Override
      public void success(BaseResult<List<RoomItemBean>> result) {
        super.success(result);
        List<RoomItemBean> list = result.getData();
          if (list != null && !list.isEmpty()) {
            List<String> roomList = new ArrayList<>();
            for (RoomItemBean room : list) {
              // 房间信息
              roomList.add(room.getRoomNumber());
            }
            // position indexes both roomList and list, since roomList was filled in list's order,
            // so the id matches the tapped room number.
            chooseShopDialog = new ChooseStringDialog(AddOrderActivity.this, roomList, currentRoom, new ChooseStringDialog.ClickCallBack() {
              @Override
              public void lookDetailClick(String text, int position) {
                chooseRoomTv.setText(text);
                currentRoom=text;
                // currentRoomId is set only here. It keeps its old value when a new product or
                // date clears currentRoom, but for merType 1 addOrder will not send until a room
                // is picked again.
                currentRoomId=list.get(position).getId();
                chooseShopDialog.dismiss();
              }
            });
            chooseShopDialog.show();
          }
        }


      @Override
      public void error(BaseResult<List<RoomItemBean>> result) {
        super.error(result);
      }
    };
    mDisposable.add(roomObserver);
    UtilRetrofit.getInstance().create(Api.class).roomList(treeMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(roomObserver);
  }

  private void getProductList() {
    TreeMap<String,Object> treeMap = new TreeMap<>();
    treeMap.put("current",1);
    // Page 1 with size 500 for the current hotelId, so a shop picked before this list opens
    // changes which products appear.
    treeMap.put("size",500);
    treeMap.put("hotelId",hotelId);
    BaseObserver<BaseResult<ProductListResultBean>> observer = new BaseObserver<BaseResult<ProductListResultBean>>(this,13) {
      @Override
      public void success(BaseResult<ProductListResultBean> result) {
        super.success(result);
        ProductListResultBean productListResultBean = result.getData();
        if(productListResultBean.getRecords()!=null&&!productListResultBean.getRecords().isEmpty()){
          List<String> stringList = new ArrayList<>();
          for(ProductListResultBean.RecordsBean recordsBean:productListResultBean.getRecords()){
            stringList.add(recordsBean.getGoodsName());
          }

          chooseGoodsDialog = new ChooseStringDialog(AddOrderActivity.this, stringList, currentGoods, new ChooseStringDialog.ClickCallBack() {
            @Override
            public void lookDetailClick(String text, int position) {
              currentGoods = text;
              // Names were added in record order, so position gives the id of the tapped product.
              currentGoodsId = productListResultBean.getRecords().get(position).getId();
              chooseProductTv.setText(text);
              // A room of the product picked before must be picked again.
              currentRoom=null;
              chooseRoomTv.setText("");
              chooseGoodsDialog.dismiss();
            }
          });


          chooseGoodsDialog.show();
        }
      }
    };
        mDisposable.add(observer);

        UtilRetrofit.getInstance().create(Api.class).goodsList(treeMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
  }
}
