/*
 * Connects the four clickable views in AgreeDialog's layout to its onClick(View), and undoes that
 * in unbind. Each view is looked up from the source view with Utils.findRequiredView, which fails
 * with the given description if the id is missing. Each is then wrapped in a
 * DebouncingOnClickListener, so rapid repeated taps dispatch once. References to the views are
 * kept only so unbind can clear their listeners.
 */
package com.lorrevel.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class AgreeDialog_ViewBinding implements Unbinder {
  private AgreeDialog target;

  private View view7f090397;

  private View view7f09038a;

  private View view7f090115;

  private View view7f09005b;

  @UiThread
  public AgreeDialog_ViewBinding(AgreeDialog target) {
    // Uses the dialog's decor view as the lookup root, so it must run after setContentView has
    // attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeDialog_ViewBinding(final AgreeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.zhuce_tv, "method 'onClick'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "method 'onClick'");
    view7f09038a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dis_agree, "method 'onClick'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ageee_btn, "method 'onClick'");
    view7f09005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog.
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
    view7f09038a.setOnClickListener(null);
    view7f09038a = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
  }
}
