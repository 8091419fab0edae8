/*
 * Binds the product detail screen's views to the fields of a ProdectDetailActivity and wires two
 * of them to its onClick method. The constructor looks up each view by id in a root view, casts it
 * to the field's type and stores it in the activity. The two clickable views are kept in fields of
 * this binder, so that unbind can detach their listeners after it has cleared the activity's
 * fields.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorrevel.business.R;

/**
 * Holds the activity while bound; unbind sets it to null, and that null is how a second unbind is
 * detected.
 */
public class ProdectDetailActivity_ViewBinding implements Unbinder {
  private ProdectDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view later.
   */
  private View view7f0901f4;

  private View view7f0901f5;

  /**
   * Binds against the activity's window decor view, so every id below must be somewhere in the
   * activity's own view tree.
   */
  public ProdectDetailActivity_ViewBinding(ProdectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source; the quoted text names the
   * field or method in that error message.
   */
  public ProdectDetailActivity_ViewBinding(final ProdectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.hotelBanner = Utils.findRequiredViewAsType(source, R.id.hotel_banner, "field 'hotelBanner'", BGABanner.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // This view is needed twice, as a field and as a click source, so it is looked up once and
    // then cast, rather than found again.
    view = Utils.findRequiredView(source, R.id.look_price_tv, "field 'lookPriceTv' and method 'onClick'");
    target.lookPriceTv = Utils.castView(view, R.id.look_price_tv, "field 'lookPriceTv'", TextView.class);
    view7f0901f4 = view;
    // The debouncing listener drops rapid repeated clicks before it forwards the click to the
    // activity's single onClick, which can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.room_number_tv, "field 'roomNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_room_tv, "field 'lookRoomTv' and method 'onClick'");
    target.lookRoomTv = Utils.castView(view, R.id.look_room_tv, "field 'lookRoomTv'", TextView.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.imgsLin = Utils.findRequiredViewAsType(source, R.id.imgs_lin, "field 'imgsLin'", LinearLayout.class);
    target.yuyueHintImg = Utils.findRequiredViewAsType(source, R.id.yuyue_hint_img, "field 'yuyueHintImg'", ImageView.class);
    target.dateRv = Utils.findRequiredViewAsType(source, R.id.date_rv, "field 'dateRv'", RecyclerView.class);
    target.yuyueTitleCon = Utils.findRequiredViewAsType(source, R.id.yuyue_title_con, "field 'yuyueTitleCon'", ConstraintLayout.class);
    target.yuyueRv = Utils.findRequiredViewAsType(source, R.id.yuyue_rv, "field 'yuyueRv'", RecyclerView.class);
    target.yuyueNumHintTv = Utils.findRequiredViewAsType(source, R.id.yuyue_num_hint_tv, "field 'yuyueNumHintTv'", TextView.class);
    target.yuyueNumberTv = Utils.findRequiredViewAsType(source, R.id.yuyue_number_tv, "field 'yuyueNumberTv'", TextView.class);
    target.feizizhuYuyueCon = Utils.findRequiredViewAsType(source, R.id.feizizhu_yuyue_con, "field 'feizizhuYuyueCon'", ConstraintLayout.class);
    target.yuyueCon = Utils.findRequiredViewAsType(source, R.id.yuyue_con, "field 'yuyueCon'", ConstraintLayout.class);
  }

  /**
   * Must be called at most once per binding; a second call finds target null and throws instead of
   * clearing the fields again.
   */
  @Override
  public void unbind() {
    ProdectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotelBanner = null;
    target.productNameTv = null;
    target.priceTv = null;
    target.lookPriceTv = null;
    target.roomNumberTv = null;
    target.lookRoomTv = null;
    target.descTv = null;
    target.imgsLin = null;
    target.yuyueHintImg = null;
    target.dateRv = null;
    target.yuyueTitleCon = null;
    target.yuyueRv = null;
    target.yuyueNumHintTv = null;
    target.yuyueNumberTv = null;
    target.feizizhuYuyueCon = null;
    target.yuyueCon = null;

    // The listeners are removed after the target fields are cleared, which drops the anonymous
    // listeners' references to the activity.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
  }
}
