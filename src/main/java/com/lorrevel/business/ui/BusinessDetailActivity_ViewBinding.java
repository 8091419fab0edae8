/*
 * Binds BusinessDetailActivity's six labels, its privacy label and its logout button into the
 * activity's fields. It forwards logout clicks to the activity's no-argument onClick(). unbind
 * clears every field and detaches the one listener set here, and may be called only once.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  private View loginOutBtnClickView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    // The hint labels are bound even though the activity only writes to the value labels.
    target.shopNameHintTv = Utils.findRequiredViewAsType(source, R.id.shop_name_hint_tv, "field 'shopNameHintTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.fuzerenHintTv = Utils.findRequiredViewAsType(source, R.id.fuzeren_hint_tv, "field 'fuzerenHintTv'", TextView.class);
    target.fuzerenNameTv = Utils.findRequiredViewAsType(source, R.id.fuzeren_name_tv, "field 'fuzerenNameTv'", TextView.class);
    target.mobileHintTv = Utils.findRequiredViewAsType(source, R.id.mobile_hint_tv, "field 'mobileHintTv'", TextView.class);
    target.mobileNameTv = Utils.findRequiredViewAsType(source, R.id.mobile_name_tv, "field 'mobileNameTv'", TextView.class);
    // The listener ignores the clicked view and calls onClick() with no argument, matching the
    // activity's method. The button is stored as StateButton, and castView throws if the layout
    // holds another class there.
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onClick'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", StateButton.class);
    loginOutBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // yinsiTv gets no listener here. The activity attaches its own in initView, and unbind does
    // not remove that one.
    target.yinsiTv = Utils.findRequiredViewAsType(source, R.id.yinsi_tv, "field 'yinsiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // Throws on a second unbind, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameHintTv = null;
    target.shopNameTv = null;
    target.fuzerenHintTv = null;
    target.fuzerenNameTv = null;
    target.mobileHintTv = null;
    target.mobileNameTv = null;
    target.loginOutBtn = null;
    target.yinsiTv = null;

    // Detaching the listener drops its reference to the activity.
    loginOutBtnClickView.setOnClickListener(null);
    loginOutBtnClickView = null;
  }
}
