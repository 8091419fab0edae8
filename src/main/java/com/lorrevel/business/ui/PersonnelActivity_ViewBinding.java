/*
 * Links PersonnelActivity's recyclerView and refreshLayout fields to the views with those ids in
 * its window. unbind clears both fields so the activity no longer holds the views.
 */
package com.lorrevel.business.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonnelActivity_ViewBinding implements Unbinder {
  private PersonnelActivity target;

  @UiThread
  public PersonnelActivity_ViewBinding(PersonnelActivity target) {
    // With no source view given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonnelActivity_ViewBinding(PersonnelActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when a view is missing or has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonnelActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
