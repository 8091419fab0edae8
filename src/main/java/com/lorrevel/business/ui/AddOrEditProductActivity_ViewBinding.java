/*
 * Binds the views of AddOrEditProductActivity's layout into that activity's fields and sends
 * clicks on eight views to its single onClick(View) method, then undoes both in unbind. The
 * constructor looks up each view by id under a root view, casting where the target field has a
 * narrower type. It keeps the eight clickable views in its own fields, and unbind uses them to
 * remove the listeners before nulling each target field. The lookups need the layout to be in
 * place, and unbind can run only once per instance.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class AddOrEditProductActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private AddOrEditProductActivity target;

  /**
   * These eight views are kept so unbind can detach the click listeners set on them. Four of them
   * also back target fields; add_room_clock, sure_btn, zhongdian_room_tv and nomal_room_tv have no
   * field on the target.
   */
  private View zuyuCouponTvView;

  private View zhongdianRoomImgView;

  private View nomalRoomImgView;

  private View zuyuPriceEditView;

  private View addRoomClockView;

  private View sureBtnView;

  private View zhongdianRoomTvView;

  private View nomalRoomTvView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AddOrEditProductActivity_ViewBinding(AddOrEditProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched. The description string given to each
   * Utils call names the field or method, and it appears in the exception Utils throws when a
   * required view is missing or has the wrong type.
   */
  public AddOrEditProductActivity_ViewBinding(final AddOrEditProductActivity target, View source) {
    this.target = target;

    View view;
    target.productDescEdit = Utils.findRequiredViewAsType(source, R.id.product_desc_edit, "field 'productDescEdit'", EditText.class);
    target.productNameEdit = Utils.findRequiredViewAsType(source, R.id.product_name_edit, "field 'productNameEdit'", ClearEditText.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.productDetailRv = Utils.findRequiredViewAsType(source, R.id.product_detail_rv, "field 'productDetailRv'", RecyclerView.class);
    target.priceRv = Utils.findRequiredViewAsType(source, R.id.price_rv, "field 'priceRv'", RecyclerView.class);
    target.priceCon = Utils.findRequiredViewAsType(source, R.id.price_con, "field 'priceCon'", ConstraintLayout.class);
    target.clockRv = Utils.findRequiredViewAsType(source, R.id.clock_rv, "field 'clockRv'", RecyclerView.class);
    target.clockCon = Utils.findRequiredViewAsType(source, R.id.clock_con, "field 'clockCon'", ConstraintLayout.class);
    target.roomNumbnerCon = Utils.findRequiredViewAsType(source, R.id.room_numbner_con, "field 'roomNumbnerCon'", ConstraintLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.zuyu_coupon_tv, "field 'zuyuCouponTv' and method 'onClick'");
    target.zuyuCouponTv = Utils.castView(view, R.id.zuyu_coupon_tv, "field 'zuyuCouponTv'", TextView.class);
    zuyuCouponTvView = view;
    // Each listener passes the clicked view to target.onClick, which tells the sources apart by
    // id. The debouncing base class ignores a click that follows another before the main thread's
    // next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zuyuCouponCon = Utils.findRequiredViewAsType(source, R.id.zuyu_coupon_con, "field 'zuyuCouponCon'", ConstraintLayout.class);
    target.zuyuPriceCon = Utils.findRequiredViewAsType(source, R.id.zuyu_price_con, "field 'zuyuPriceCon'", ConstraintLayout.class);
    target.roomNumberEdit = Utils.findRequiredViewAsType(source, R.id.room_number_edit, "field 'roomNumberEdit'", EditText.class);
    target.goodsTypeCon = Utils.findRequiredViewAsType(source, R.id.goods_type_con, "field 'goodsTypeCon'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.zhongdian_room_img, "field 'zhongdianRoomImg' and method 'onClick'");
    target.zhongdianRoomImg = Utils.castView(view, R.id.zhongdian_room_img, "field 'zhongdianRoomImg'", ImageView.class);
    zhongdianRoomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nomal_room_img, "field 'nomalRoomImg' and method 'onClick'");
    target.nomalRoomImg = Utils.castView(view, R.id.nomal_room_img, "field 'nomalRoomImg'", ImageView.class);
    nomalRoomImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuyu_price_edit, "field 'zuyuPriceEdit' and method 'onClick'");
    target.zuyuPriceEdit = Utils.castView(view, R.id.zuyu_price_edit, "field 'zuyuPriceEdit'", EditText.class);
    zuyuPriceEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get only a listener and no target field.
    view = Utils.findRequiredView(source, R.id.add_room_clock, "method 'onClick'");
    addRoomClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongdian_room_tv, "method 'onClick'");
    zhongdianRoomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nomal_room_tv, "method 'onClick'");
    nomalRoomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second call fails at once with
    // IllegalStateException instead of working on fields that are already null.
    AddOrEditProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding filled, so the activity no longer holds these views after
    // unbinding.
    target.productDescEdit = null;
    target.productNameEdit = null;
    target.productRv = null;
    target.productDetailRv = null;
    target.priceRv = null;
    target.priceCon = null;
    target.clockRv = null;
    target.clockCon = null;
    target.roomNumbnerCon = null;
    target.zuyuCouponTv = null;
    target.zuyuCouponCon = null;
    target.zuyuPriceCon = null;
    target.roomNumberEdit = null;
    target.goodsTypeCon = null;
    target.zhongdianRoomImg = null;
    target.nomalRoomImg = null;
    target.zuyuPriceEdit = null;

    // Each listener is removed before the stored view is dropped; otherwise the view would keep a
    // listener that still reaches target.
    zuyuCouponTvView.setOnClickListener(null);
    zuyuCouponTvView = null;
    zhongdianRoomImgView.setOnClickListener(null);
    zhongdianRoomImgView = null;
    nomalRoomImgView.setOnClickListener(null);
    nomalRoomImgView = null;
    zuyuPriceEditView.setOnClickListener(null);
    zuyuPriceEditView = null;
    addRoomClockView.setOnClickListener(null);
    addRoomClockView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    zhongdianRoomTvView.setOnClickListener(null);
    zhongdianRoomTvView = null;
    nomalRoomTvView.setOnClickListener(null);
    nomalRoomTvView = null;
  }
}
