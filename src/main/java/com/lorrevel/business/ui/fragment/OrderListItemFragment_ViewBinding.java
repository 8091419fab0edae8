/*
 * Binds OrderListItemFragment's recycler view and refresh layout from the given root view and
 * clears them on unbind. A missing view, or a view of the wrong class, throws in the constructor;
 * a second unbind throws because target has already been set to null.
 */
package com.lorrevel.business.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderListItemFragment_ViewBinding implements Unbinder {
  private OrderListItemFragment target;

  /**
   * Unlike the activity binding above, there is no single-argument form, so the caller must pass
   * the fragment's inflated root view.
   */
  public OrderListItemFragment_ViewBinding(OrderListItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
