/*
 * Binds RegistActivity's input fields, checkbox image and register button, and routes clicks on
 * five views to its single onClick method through debouncing listeners. Each clickable view is
 * also kept in a field of the binder, so that unbind can remove its listener after clearing the
 * activity's fields. unbind may run only once; the second call throws.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * These five fields hold the clicked views; only unbind uses them, to take off the listeners.
   */
  private View view7f0901f0;

  private View view7f090060;

  private View view7f0901ba;

  private View view7f09029a;

  private View view7f0900af;

  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source, and the quoted text names the field or
   * method in that error.
   */
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", ClearEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the invite-code field also reach onClick, but RegistActivity's switch has no case
    // for that id, so they have no effect.
    view = Utils.findRequiredView(source, R.id.invite_code_edit, "field 'inviteCodeEdit' and method 'onClick'");
    target.inviteCodeEdit = Utils.castView(view, R.id.invite_code_edit, "field 'inviteCodeEdit'", ClearEditText.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onClick'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", StateButton.class);
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_img, "field 'checkboxImg' and method 'onClick'");
    target.checkboxImg = Utils.castView(view, R.id.checkbox_img, "field 'checkboxImg'", ImageView.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onClick'");
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated call throws rather than touching the fields again.
   */
  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEdit = null;
    target.pwdEdit = null;
    target.loginTv = null;
    target.inviteCodeEdit = null;
    target.registBtn = null;
    target.checkboxImg = null;

    // Removing each listener drops its reference to the activity, and then the stored view is
    // released.
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
