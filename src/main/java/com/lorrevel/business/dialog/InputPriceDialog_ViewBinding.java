/*
 * Binds the price EditText into InputPriceDialog and sends taps on the confirm button and close
 * icon to its onClick(View), which switches on the view id. Both listeners debounce repeated taps.
 * unbind clears the field and both listeners, and can be called only once.
 */
package com.lorrevel.business.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class InputPriceDialog_ViewBinding implements Unbinder {
  private InputPriceDialog target;

  private View view7f09030f;

  private View view7f0900cb;

  @UiThread
  public InputPriceDialog_ViewBinding(InputPriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPriceDialog_ViewBinding(final InputPriceDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the given field description if the layout lacks edit_edit or it is not an
    // EditText.
    target.editEdit = Utils.findRequiredViewAsType(source, R.id.edit_edit, "field 'editEdit'", EditText.class);
    // Each button gets its own listener, so the order in which the two are bound has no effect.
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onClick'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onClick'");
    view7f0900cb = view;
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
    InputPriceDialog target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEdit = null;

    // Removing the listeners releases their references to the dialog.
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
