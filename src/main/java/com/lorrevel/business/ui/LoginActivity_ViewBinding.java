/*
 * Binds LoginActivity's account, password, register and login views to its fields with
 * ButterKnife. Taps on the register text and the login button both go to the one onClick(View),
 * which switches on the view id. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View registTvView;

  /**
   * Both clickable views are held here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted member name appears in the message.
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", ClearEditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.regist_tv, "field 'registTv' and method 'onClick'");
    target.registTv = Utils.castView(view, R.id.regist_tv, "field 'registTv'", TextView.class);
    registTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", StateButton.class);
    loginBtnView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEdit = null;
    target.pwdEdit = null;
    target.registTv = null;
    target.loginBtn = null;

    registTvView.setOnClickListener(null);
    registTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
