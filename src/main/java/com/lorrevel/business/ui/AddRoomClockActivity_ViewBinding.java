/*
 * Binds AddRoomClockActivity's room-number field and two labels, and forwards clicks on the two
 * labels and the register button to the activity's onClick(View). The constructor does the lookups
 * and wiring. unbind undoes them once: it clears the fields and detaches the three listeners.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class AddRoomClockActivity_ViewBinding implements Unbinder {
  private AddRoomClockActivity target;

  private View clockerClickView;

  private View clockNumClickView;

  private View registBtnClickView;

  /**
   * Searches the whole window from its decor view, so the activity's layout must be set first.
   */
  public AddRoomClockActivity_ViewBinding(AddRoomClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRoomClockActivity_ViewBinding(final AddRoomClockActivity target, View source) {
    this.target = target;

    View view;
    // roomNoEdit is only stored; its text is read by the activity when registering.
    target.roomNoEdit = Utils.findRequiredViewAsType(source, R.id.room_no_edit, "field 'roomNoEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.clocker_tv, "field 'clockerTv' and method 'onClick'");
    target.clockerTv = Utils.castView(view, R.id.clocker_tv, "field 'clockerTv'", TextView.class);
    clockerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_num_tv, "field 'clockNumTv' and method 'onClick'");
    target.clockNumTv = Utils.castView(view, R.id.clock_num_tv, "field 'clockNumTv'", TextView.class);
    clockNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // regist_btn has no activity field, only the click-view field here, so unbind can still detach
    // its listener. Its lookup message names only the method.
    view = Utils.findRequiredView(source, R.id.regist_btn, "method 'onClick'");
    registBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRoomClockActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomNoEdit = null;
    target.clockerTv = null;
    target.clockNumTv = null;

    // Each listener holds the activity, so detaching them drops those references.
    clockerClickView.setOnClickListener(null);
    clockerClickView = null;
    clockNumClickView.setOnClickListener(null);
    clockNumClickView = null;
    registBtnClickView.setOnClickListener(null);
    registBtnClickView = null;
  }
}
