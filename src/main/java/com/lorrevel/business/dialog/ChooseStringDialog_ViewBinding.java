/*
 * Fills ChooseStringDialog's three view fields from the layout and routes taps on the close icon
 * to its no-argument onClick. The close icon is found once and serves both as the field and as the
 * click target, cast to ImageView with castView. unbind nulls the fields and the listener, so the
 * dialog no longer holds the views.
 */
package com.lorrevel.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class ChooseStringDialog_ViewBinding implements Unbinder {
  private ChooseStringDialog target;

  private View view7f09010c;

  @UiThread
  public ChooseStringDialog_ViewBinding(ChooseStringDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseStringDialog_ViewBinding(final ChooseStringDialog target, View source) {
    this.target = target;

    View view;
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    // Looked up untyped first so the same view can be kept for unbind and cast separately; a view
    // of the wrong type fails inside castView with the field description.
    view = Utils.findRequiredView(source, R.id.dialog_close_img, "field 'dialogCloseImg' and method 'onClick'");
    target.dialogCloseImg = Utils.castView(view, R.id.dialog_close_img, "field 'dialogCloseImg'", ImageView.class);
    view7f09010c = view;
    // A debouncing listener, so rapid repeated taps on the close icon call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the dialog's fields can still be nulled after this.target is cleared.
    ChooseStringDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.dialogTitleTv = null;
    target.dialogCloseImg = null;

    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
  }
}
