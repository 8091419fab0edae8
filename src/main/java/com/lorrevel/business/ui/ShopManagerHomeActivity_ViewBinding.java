/*
 * Binds ShopManagerHomeActivity's views from a layout root and routes taps on six of them to the
 * activity's onClick. The constructor looks up each view by id, stores three text views and four
 * clickable views in the activity's fields, and keeps its own reference to every clickable view.
 * unbind must run after the constructor and only once: it clears the activity's fields and then
 * detaches each listener through those kept references.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class ShopManagerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private ShopManagerHomeActivity target;

  /**
   * Kept apart from the target's field so unbind can remove the listener after that field is
   * cleared; the other View fields below do the same.
   */
  private View lookDetailConView;

  private View messageManagerConView;

  private View personManagerConView;

  private View backImgView;

  private View orderManagerConView;

  private View productManagerConView;

  public ShopManagerHomeActivity_ViewBinding(ShopManagerHomeActivity target) {
    // With only the activity given, views are looked up under its window's decor view, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopManagerHomeActivity_ViewBinding(final ShopManagerHomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws at once with the field name in the message.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look_detail_con, "field 'lookDetailCon' and method 'onClick'");
    target.lookDetailCon = Utils.castView(view, R.id.look_detail_con, "field 'lookDetailCon'", ConstraintLayout.class);
    lookDetailConView = view;
    // Every listener hands the tapped view to the same onClick, which has to tell the six views
    // apart by id; the debouncing base class drops repeat taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_manager_con, "field 'messageManagerCon' and method 'onClick'");
    target.messageManagerCon = Utils.castView(view, R.id.message_manager_con, "field 'messageManagerCon'", ConstraintLayout.class);
    messageManagerConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_manager_con, "field 'personManagerCon' and method 'onClick'");
    target.personManagerCon = Utils.castView(view, R.id.person_manager_con, "field 'personManagerCon'", ConstraintLayout.class);
    personManagerConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and the next have no activity field; they are held here only for the click
    // binding.
    view = Utils.findRequiredView(source, R.id.order_manager_con, "method 'onClick'");
    orderManagerConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_manager_con, "method 'onClick'");
    productManagerConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopManagerHomeActivity target = this.target;
    // A second unbind reaches this check after target was nulled, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.orderNumberTv = null;
    target.hotelNameTv = null;
    target.lookDetailCon = null;
    target.messageManagerCon = null;
    target.personManagerCon = null;
    target.backImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    lookDetailConView.setOnClickListener(null);
    lookDetailConView = null;
    messageManagerConView.setOnClickListener(null);
    messageManagerConView = null;
    personManagerConView.setOnClickListener(null);
    personManagerConView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    orderManagerConView.setOnClickListener(null);
    orderManagerConView = null;
    productManagerConView.setOnClickListener(null);
    productManagerConView = null;
  }
}
