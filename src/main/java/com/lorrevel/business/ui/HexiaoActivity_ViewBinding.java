/*
 * Binds HexiaoActivity's layout views to its fields with ButterKnife and sends taps on the scan
 * text, input text and hexiao button to the activity's single onClick(View). The constructor looks
 * up each view under the given root and stores it on the target. It also keeps the three clickable
 * views in this object. unbind later clears the target's fields and detaches those listeners, and
 * it may be called only once per binding.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorrevel.business.R;

public class HexiaoActivity_ViewBinding implements Unbinder {
  private HexiaoActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * are nulled. hexiao_btn has no field on the target at all, so this is its only reference.
   */
  private View scanTvView;

  private View inputTvView;

  private View hexiaoBtnView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set or the
   * required lookups below fail.
   */
  public HexiaoActivity_ViewBinding(HexiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HexiaoActivity_ViewBinding(final HexiaoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, and the quoted text names
    // the member in that error message.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.inputCon = Utils.findRequiredViewAsType(source, R.id.input_con, "field 'inputCon'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_tv, "field 'scanTv' and method 'onClick'");
    target.scanTv = Utils.castView(view, R.id.scan_tv, "field 'scanTv'", TextView.class);
    scanTvView = view;
    // The debouncing listener filters rapid repeat taps. All three clickable views pass the tapped
    // View to the same onClick, which has to tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scanImg = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'scanImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.input_tv, "field 'inputTv' and method 'onClick'");
    target.inputTv = Utils.castView(view, R.id.input_tv, "field 'inputTv'", TextView.class);
    inputTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputImg = Utils.findRequiredViewAsType(source, R.id.input_img, "field 'inputImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hexiao_btn, "method 'onClick'");
    hexiaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HexiaoActivity target = this.target;
    // A second unbind fails here instead of reaching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.inputEdit = null;
    target.inputCon = null;
    target.scanTv = null;
    target.scanImg = null;
    target.inputTv = null;
    target.inputImg = null;

    scanTvView.setOnClickListener(null);
    scanTvView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
    hexiaoBtnView.setOnClickListener(null);
    hexiaoBtnView = null;
  }
}
