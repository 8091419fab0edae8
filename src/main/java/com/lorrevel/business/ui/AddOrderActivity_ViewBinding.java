/*
 * Looks up the views of AddOrderActivity's layout, stores them in the activity's fields, and sends
 * clicks on ten of them to the activity's single onClick(View), which tells them apart by view id.
 * The constructor does all lookups and listener wiring at once. unbind reverses it: it clears the
 * activity's fields and detaches each listener. Calls must go construct first, then unbind at most
 * once, because a second unbind throws.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class AddOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AddOrderActivity target;

  /**
   * Each click-view field holds the same View as the matching activity field. It is kept
   * separately so unbind can still remove the listener after the activity's fields have been
   * nulled.
   */
  private View chooseShopTvClickView;

  private View chooseProductTvClickView;

  private View chooseTimeTvClickView;

  private View zhongdianRoomImgClickView;

  private View zhongdianRoomTvClickView;

  private View nomalRoomImgClickView;

  private View nomalRoomTvClickView;

  private View orderStateTvClickView;

  private View submitBtnClickView;

  private View chooseRoomTvClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The layout must already be set, or the first required lookup fails.
   */
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which each id is searched. If an id is missing or its view is of the
   * wrong class, ButterKnife throws IllegalStateException with the quoted field or method name in
   * the message, so binding fails at once instead of leaving a null field.
   */
  public AddOrderActivity_ViewBinding(final AddOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it and store it in the activity,
    // remember it here, and attach a debouncing listener. That listener drops repeat clicks that
    // arrive in quick succession and forwards the rest to target.onClick.
    view = Utils.findRequiredView(source, R.id.choose_shop_tv, "field 'chooseShopTv' and method 'onClick'");
    target.chooseShopTv = Utils.castView(view, R.id.choose_shop_tv, "field 'chooseShopTv'", TextView.class);
    chooseShopTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_product_tv, "field 'chooseProductTv' and method 'onClick'");
    target.chooseProductTv = Utils.castView(view, R.id.choose_product_tv, "field 'chooseProductTv'", TextView.class);
    chooseProductTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time_tv, "field 'chooseTimeTv' and method 'onClick'");
    target.chooseTimeTv = Utils.castView(view, R.id.choose_time_tv, "field 'chooseTimeTv'", TextView.class);
    chooseTimeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs and containers get only a typed lookup, with no listener and no click-view
    // field, so unbind only nulls them.
    target.buyerMobileEdit = Utils.findRequiredViewAsType(source, R.id.buyer_mobile_edit, "field 'buyerMobileEdit'", ClearEditText.class);
    target.ruzhuPeopleEdit = Utils.findRequiredViewAsType(source, R.id.ruzhu_people_edit, "field 'ruzhuPeopleEdit'", ClearEditText.class);
    target.ruzhuPeopleCon = Utils.findRequiredViewAsType(source, R.id.ruzhu_people_con, "field 'ruzhuPeopleCon'", ConstraintLayout.class);
    target.ruzhuMobileEdit = Utils.findRequiredViewAsType(source, R.id.ruzhu_mobile_edit, "field 'ruzhuMobileEdit'", ClearEditText.class);
    target.ruzhuMobileCon = Utils.findRequiredViewAsType(source, R.id.ruzhu_mobile_con, "field 'ruzhuMobileCon'", ConstraintLayout.class);
    target.payMoneyEdit = Utils.findRequiredViewAsType(source, R.id.pay_money_edit, "field 'payMoneyEdit'", ClearEditText.class);
    // Both the image and the label of the zhongdian pair forward to onClick, as do the nomal pair
    // below, so the activity must handle either id of a pair.
    view = Utils.findRequiredView(source, R.id.zhongdian_room_img, "field 'zhongdianRoomImg' and method 'onClick'");
    target.zhongdianRoomImg = Utils.castView(view, R.id.zhongdian_room_img, "field 'zhongdianRoomImg'", ImageView.class);
    zhongdianRoomImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongdian_room_tv, "field 'zhongdianRoomTv' and method 'onClick'");
    target.zhongdianRoomTv = Utils.castView(view, R.id.zhongdian_room_tv, "field 'zhongdianRoomTv'", TextView.class);
    zhongdianRoomTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nomal_room_img, "field 'nomalRoomImg' and method 'onClick'");
    target.nomalRoomImg = Utils.castView(view, R.id.nomal_room_img, "field 'nomalRoomImg'", ImageView.class);
    nomalRoomImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nomal_room_tv, "field 'nomalRoomTv' and method 'onClick'");
    target.nomalRoomTv = Utils.castView(view, R.id.nomal_room_tv, "field 'nomalRoomTv'", TextView.class);
    nomalRoomTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // yajinCon and qudaoEdit sit between clickable views but are only stored, with no listener.
    target.yajinCon = Utils.findRequiredViewAsType(source, R.id.yajin_con, "field 'yajinCon'", ConstraintLayout.class);
    target.qudaoEdit = Utils.findRequiredViewAsType(source, R.id.qudao_edit, "field 'qudaoEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.order_state_tv, "field 'orderStateTv' and method 'onClick'");
    target.orderStateTv = Utils.castView(view, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    orderStateTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    // submitBtn is stored as StateButton; castView throws if the view under that id in the layout
    // is of another class.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", StateButton.class);
    submitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_room_tv, "field 'chooseRoomTv' and method 'onClick'");
    target.chooseRoomTv = Utils.castView(view, R.id.choose_room_tv, "field 'chooseRoomTv'", TextView.class);
    chooseRoomTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chooseRoomCon is only stored; the click for choosing a room is carried by chooseRoomTv
    // above.
    target.chooseRoomCon = Utils.findRequiredViewAsType(source, R.id.choose_room_con, "field 'chooseRoomCon'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AddOrderActivity target = this.target;
    // target is read and nulled before anything else, so a second call finds null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.chooseShopTv = null;
    target.chooseProductTv = null;
    target.chooseTimeTv = null;
    target.buyerMobileEdit = null;
    target.ruzhuPeopleEdit = null;
    target.ruzhuPeopleCon = null;
    target.ruzhuMobileEdit = null;
    target.ruzhuMobileCon = null;
    target.payMoneyEdit = null;
    target.zhongdianRoomImg = null;
    target.zhongdianRoomTv = null;
    target.nomalRoomImg = null;
    target.nomalRoomTv = null;
    target.yajinCon = null;
    target.qudaoEdit = null;
    target.orderStateTv = null;
    target.submitBtn = null;
    target.chooseRoomTv = null;
    target.chooseRoomCon = null;

    // Listeners are removed through the click-view fields because the activity fields were nulled
    // above. Removing them also drops each anonymous listener's reference to the activity.
    chooseShopTvClickView.setOnClickListener(null);
    chooseShopTvClickView = null;
    chooseProductTvClickView.setOnClickListener(null);
    chooseProductTvClickView = null;
    chooseTimeTvClickView.setOnClickListener(null);
    chooseTimeTvClickView = null;
    zhongdianRoomImgClickView.setOnClickListener(null);
    zhongdianRoomImgClickView = null;
    zhongdianRoomTvClickView.setOnClickListener(null);
    zhongdianRoomTvClickView = null;
    nomalRoomImgClickView.setOnClickListener(null);
    nomalRoomImgClickView = null;
    nomalRoomTvClickView.setOnClickListener(null);
    nomalRoomTvClickView = null;
    orderStateTvClickView.setOnClickListener(null);
    orderStateTvClickView = null;
    submitBtnClickView.setOnClickListener(null);
    submitBtnClickView = null;
    chooseRoomTvClickView.setOnClickListener(null);
    chooseRoomTvClickView = null;
  }
}
