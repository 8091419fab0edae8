/*
 * Binds IncomeExamineActivity's four views to its fields with ButterKnife and sends taps on
 * rest_btn to the activity's no-argument onClick. The constructor resolves every view under the
 * given root and throws if any id is missing. unbind nulls the fields and detaches the click
 * listener, and it may run only once.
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

public class IncomeExamineActivity_ViewBinding implements Unbinder {
  private IncomeExamineActivity target;

  /**
   * Held so unbind can still remove the listener after target.restBtn has been cleared.
   */
  private View restBtnView;

  public IncomeExamineActivity_ViewBinding(IncomeExamineActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeExamineActivity_ViewBinding(final IncomeExamineActivity target, View source) {
    this.target = target;

    View view;
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rest_btn, "field 'restBtn' and method 'onClick'");
    target.restBtn = Utils.castView(view, R.id.rest_btn, "field 'restBtn'", StateButton.class);
    restBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because the target's onClick takes no argument.
        target.onClick();
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeExamineActivity target = this.target;
    // Guards against a second unbind, when the stored view would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateImg = null;
    target.stateTv = null;
    target.restBtn = null;
    target.reasonTv = null;

    restBtnView.setOnClickListener(null);
    restBtnView = null;
  }
}
