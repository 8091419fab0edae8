/*
 * Binds ShopDetailActivity's annotated fields to views in its layout and forwards clicks on five
 * views to the activity's onClick, then undoes all of it in unbind. The constructor looks up each
 * id in the source view and fails if a required view is missing or has the wrong type. It keeps
 * the clickable views so their listeners can be detached later. unbind works once: a second call
 * throws because target has already been cleared.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value here means the bindings were already released.
   */
  private ShopDetailActivity target;

  /**
   * This and the four view fields below are kept only so unbind can detach their click listeners.
   */
  private View qiantaiNameView;

  private View addressView;

  private View clearView;

  private View loginOutView;

  private View yinsiTvView;

  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given type,
    // and the string names the field in that error.
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.fuzerenNameTv = Utils.findRequiredViewAsType(source, R.id.fuzeren_name_tv, "field 'fuzerenNameTv'", TextView.class);
    target.mobileNameTv = Utils.findRequiredViewAsType(source, R.id.mobile_name_tv, "field 'mobileNameTv'", TextView.class);
    // Found first as a plain View because the same view backs both a field and a click listener,
    // and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.qiantai_name_tv, "field 'qiantaiNameTv' and method 'onClick'");
    target.qiantaiNameTv = Utils.castView(view, R.id.qiantai_name_tv, "field 'qiantaiNameTv'", TextView.class);
    qiantaiNameView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv, "field 'addressTv' and method 'onClick'");
    target.addressTv = Utils.castView(view, R.id.address_tv, "field 'addressTv'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint views get fields only and no listeners.
    target.shopNameHintTv = Utils.findRequiredViewAsType(source, R.id.shop_name_hint_tv, "field 'shopNameHintTv'", TextView.class);
    target.fuzerenHintTv = Utils.findRequiredViewAsType(source, R.id.fuzeren_hint_tv, "field 'fuzerenHintTv'", TextView.class);
    target.mobileHintTv = Utils.findRequiredViewAsType(source, R.id.mobile_hint_tv, "field 'mobileHintTv'", TextView.class);
    target.qiantaiHintTv = Utils.findRequiredViewAsType(source, R.id.qiantai_hint_tv, "field 'qiantaiHintTv'", TextView.class);
    target.addressHintTv = Utils.findRequiredViewAsType(source, R.id.address_hint_tv, "field 'addressHintTv'", TextView.class);
    target.clearHintTv = Utils.findRequiredViewAsType(source, R.id.clear_hint_tv, "field 'clearHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onClick'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", StateButton.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yinsiCon = Utils.findRequiredViewAsType(source, R.id.yinsi_con, "field 'yinsiCon'", ConstraintLayout.class);
    // yinsi_tv has a click listener but no field in the activity, so only its view reference is
    // kept here.
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "method 'onClick'");
    yinsiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails the check above.
    this.target = null;

    target.shopNameTv = null;
    target.fuzerenNameTv = null;
    target.mobileNameTv = null;
    target.qiantaiNameTv = null;
    target.addressTv = null;
    target.clearTv = null;
    target.shopNameHintTv = null;
    target.fuzerenHintTv = null;
    target.mobileHintTv = null;
    target.qiantaiHintTv = null;
    target.addressHintTv = null;
    target.clearHintTv = null;
    target.loginOutBtn = null;
    target.yinsiCon = null;

    // Removing each listener drops the anonymous classes' references to target, so the views no
    // longer hold the activity.
    qiantaiNameView.setOnClickListener(null);
    qiantaiNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    yinsiTvView.setOnClickListener(null);
    yinsiTvView = null;
  }
}
