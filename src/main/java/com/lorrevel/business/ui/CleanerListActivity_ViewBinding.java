/*
 * Binds CleanerListActivity's RecyclerView by resource id and nulls it on unbind; a second unbind
 * throws.
 */
package com.lorrevel.business.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class CleanerListActivity_ViewBinding implements Unbinder {
  private CleanerListActivity target;

  public CleanerListActivity_ViewBinding(CleanerListActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CleanerListActivity_ViewBinding(CleanerListActivity target, View source) {
    this.target = target;

    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'dataRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CleanerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
  }
}
