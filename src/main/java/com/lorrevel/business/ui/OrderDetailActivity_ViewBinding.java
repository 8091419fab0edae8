/*
 * Binds the order detail screen's views to fields of OrderDetailActivity and routes taps on five
 * action texts to its onClick. The constructor looks up each view by id under source and writes it
 * into the activity, and unbind reverses this by nulling every field and removing the listeners it
 * set. The five View fields keep the clickable views so unbind can still reach them after the
 * activity's fields are cleared. Binding must come after the layout is in place, and unbind may
 * run only once.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * qudaoChangeView, yuyueChangeView, banliRuzhuView, tuifangView and hexiaoView keep the five
   * views given a click listener, for unbind to detach.
   */
  private View qudaoChangeView;

  private View yuyueChangeView;

  private View banliRuzhuView;

  private View tuifangView;

  private View hexiaoView;

  /**
   * Binds against the window's decor view, which contains the content layout, so the activity's
   * layout must already be set or the required lookups fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the findRequired calls throw if an id is missing or
   * the view has the wrong type, and the quoted text names the field in that error.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the activity's field,
    // then kept in a binding field for unbind.
    View view;
    target.orderProductTv = Utils.findRequiredViewAsType(source, R.id.order_product_tv, "field 'orderProductTv'", TextView.class);
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.shopNemeHintTv = Utils.findRequiredViewAsType(source, R.id.shop_neme_hint_tv, "field 'shopNemeHintTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.addressNemeHintTv = Utils.findRequiredViewAsType(source, R.id.address_neme_hint_tv, "field 'addressNemeHintTv'", TextView.class);
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    // The hexiao view is both a field and a click source, so it is looked up once and then cast
    // separately, and the lookup text names both uses.
    view = Utils.findRequiredView(source, R.id.hexiao_tv, "field 'hexiaoTv' and method 'onClick'");
    target.hexiaoTv = Utils.castView(view, R.id.hexiao_tv, "field 'hexiaoTv'", TextView.class);
    hexiaoView = view;
    // The debouncing listener swallows taps that come right after one it has just passed on, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick with the tapped view, so the activity
        // must tell them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    // Same pattern as hexiao: one lookup, a cast into tuifangTv, the view kept as tuifangView and
    // a debounced listener.
    view = Utils.findRequiredView(source, R.id.tuifang_tv, "field 'tuifangTv' and method 'onClick'");
    target.tuifangTv = Utils.castView(view, R.id.tuifang_tv, "field 'tuifangTv'", TextView.class);
    tuifangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views are found and cast in one step, since they need no listener and no
    // binding field.
    target.fromToTv = Utils.findRequiredViewAsType(source, R.id.from_to_tv, "field 'fromToTv'", TextView.class);
    target.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.room_number_tv, "field 'roomNumberTv'", TextView.class);
    target.liveUserTv = Utils.findRequiredViewAsType(source, R.id.live_user_tv, "field 'liveUserTv'", TextView.class);
    target.liveNumberTv = Utils.findRequiredViewAsType(source, R.id.live_number_tv, "field 'liveNumberTv'", TextView.class);
    target.useTimeTv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'useTimeTv'", TextView.class);
    target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'orderMoneyTv'", TextView.class);
    target.yajinTv = Utils.findRequiredViewAsType(source, R.id.yajin_tv, "field 'yajinTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'couponMoneyTv'", TextView.class);
    target.firstJianMoneyTv = Utils.findRequiredViewAsType(source, R.id.first_jian_money_tv, "field 'firstJianMoneyTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_money_tv, "field 'realMoneyTv'", TextView.class);
    target.fenyongTv = Utils.findRequiredViewAsType(source, R.id.fenyong_tv, "field 'fenyongTv'", TextView.class);
    target.fenyongStateTv = Utils.findRequiredViewAsType(source, R.id.fenyong_state_tv, "field 'fenyongStateTv'", TextView.class);
    target.jiaoyiNoTv = Utils.findRequiredViewAsType(source, R.id.jiaoyi_no_tv, "field 'jiaoyiNoTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.liveNumberHintTv = Utils.findRequiredViewAsType(source, R.id.live_number_hint_tv, "field 'liveNumberHintTv'", TextView.class);
    // The live-number, live-user and room-number rows are also bound as whole ConstraintLayouts,
    // so the activity can act on a row and not only on its text.
    target.liveNumberCon = Utils.findRequiredViewAsType(source, R.id.live_number_con, "field 'liveNumberCon'", ConstraintLayout.class);
    target.roomNumberHintTv = Utils.findRequiredViewAsType(source, R.id.room_number_hint_tv, "field 'roomNumberHintTv'", TextView.class);
    target.liveUserHintTv = Utils.findRequiredViewAsType(source, R.id.live_user_hint_tv, "field 'liveUserHintTv'", TextView.class);
    target.liveUserCon = Utils.findRequiredViewAsType(source, R.id.live_user_con, "field 'liveUserCon'", ConstraintLayout.class);
    target.roomNumberCon = Utils.findRequiredViewAsType(source, R.id.room_number_con, "field 'roomNumberCon'", ConstraintLayout.class);
    target.orderMoneyHintTv = Utils.findRequiredViewAsType(source, R.id.order_money_hint_tv, "field 'orderMoneyHintTv'", TextView.class);
    target.yajinHintTv = Utils.findRequiredViewAsType(source, R.id.yajin_hint_tv, "field 'yajinHintTv'", TextView.class);
    target.couponHintTv = Utils.findRequiredViewAsType(source, R.id.coupon_hint_tv, "field 'couponHintTv'", TextView.class);
    target.firstJianHintTv = Utils.findRequiredViewAsType(source, R.id.first_jian_hint_tv, "field 'firstJianHintTv'", TextView.class);
    target.realMoneyHintTv = Utils.findRequiredViewAsType(source, R.id.real_money_hint_tv, "field 'realMoneyHintTv'", TextView.class);
    target.payTimeHintTv = Utils.findRequiredViewAsType(source, R.id.pay_time_hint_tv, "field 'payTimeHintTv'", TextView.class);
    target.useTimeHintTv = Utils.findRequiredViewAsType(source, R.id.use_time_hint_tv, "field 'useTimeHintTv'", TextView.class);
    target.yajiLin = Utils.findRequiredViewAsType(source, R.id.yaji_lin, "field 'yajiLin'", LinearLayout.class);
    target.orderStateTv1 = Utils.findRequiredViewAsType(source, R.id.order_state_tv1, "field 'orderStateTv1'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderChanelTv = Utils.findRequiredViewAsType(source, R.id.order_chanel_tv, "field 'orderChanelTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
    target.fengyongRv = Utils.findRequiredViewAsType(source, R.id.fengyong_rv, "field 'fengyongRv'", RecyclerView.class);
    // Third clickable view, bound the same way and kept as banliRuzhuView.
    view = Utils.findRequiredView(source, R.id.banli_ruzhu_tv, "field 'banliRuzhuTv' and method 'onClick'");
    target.banliRuzhuTv = Utils.castView(view, R.id.banli_ruzhu_tv, "field 'banliRuzhuTv'", TextView.class);
    banliRuzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hexiaoTimeTv = Utils.findRequiredViewAsType(source, R.id.hexiao_time_tv, "field 'hexiaoTimeTv'", TextView.class);
    // Fourth clickable view, kept as qudaoChangeView.
    view = Utils.findRequiredView(source, R.id.qudao_change_tv, "field 'qudaoChangeTv' and method 'onClick'");
    target.qudaoChangeTv = Utils.castView(view, R.id.qudao_change_tv, "field 'qudaoChangeTv'", TextView.class);
    qudaoChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fifth clickable view, kept as yuyueChangeView; all five share the activity's single onClick.
    view = Utils.findRequiredView(source, R.id.yuyue_change_tv, "field 'yuyueChangeTv' and method 'onClick'");
    target.yuyueChangeTv = Utils.castView(view, R.id.yuyue_change_tv, "field 'yuyueChangeTv'", TextView.class);
    yuyueChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fenyongHintTv = Utils.findRequiredViewAsType(source, R.id.fenyong_hint_tv, "field 'fenyongHintTv'", TextView.class);
    target.fenyongStateHintTv = Utils.findRequiredViewAsType(source, R.id.fenyong_state_hint_tv, "field 'fenyongStateHintTv'", TextView.class);
    target.jiaoyiNoHintTv = Utils.findRequiredViewAsType(source, R.id.jiaoyi_no_hint_tv, "field 'jiaoyiNoHintTv'", TextView.class);
    target.payWayHintTv = Utils.findRequiredViewAsType(source, R.id.pay_way_hint_tv, "field 'payWayHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is nulled, so the clears below still reach the
    // activity.
    OrderDetailActivity target = this.target;
    // A second call finds target null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no view references once
    // unbinding is done.
    target.orderProductTv = null;
    target.productImg = null;
    target.productPriceTv = null;
    target.shopNemeHintTv = null;
    target.shopNameTv = null;
    target.addressNemeHintTv = null;
    target.addressNameTv = null;
    target.orderStateTv = null;
    target.bottomLin = null;
    target.hexiaoTv = null;
    target.tuifangTv = null;
    target.fromToTv = null;
    target.roomNumberTv = null;
    target.liveUserTv = null;
    target.liveNumberTv = null;
    target.useTimeTv = null;
    target.orderMoneyTv = null;
    target.yajinTv = null;
    target.couponMoneyTv = null;
    target.firstJianMoneyTv = null;
    target.realMoneyTv = null;
    target.fenyongTv = null;
    target.fenyongStateTv = null;
    target.jiaoyiNoTv = null;
    target.payWayTv = null;
    target.payTimeTv = null;
    target.liveNumberHintTv = null;
    target.liveNumberCon = null;
    target.roomNumberHintTv = null;
    target.liveUserHintTv = null;
    target.liveUserCon = null;
    target.roomNumberCon = null;
    target.orderMoneyHintTv = null;
    target.yajinHintTv = null;
    target.couponHintTv = null;
    target.firstJianHintTv = null;
    target.realMoneyHintTv = null;
    target.payTimeHintTv = null;
    target.useTimeHintTv = null;
    target.yajiLin = null;
    target.orderStateTv1 = null;
    target.orderNoTv = null;
    target.orderChanelTv = null;
    target.orderTimeTv = null;
    target.fengyongRv = null;
    target.banliRuzhuTv = null;
    target.hexiaoTimeTv = null;
    target.qudaoChangeTv = null;
    target.yuyueChangeTv = null;
    target.fenyongHintTv = null;
    target.fenyongStateHintTv = null;
    target.jiaoyiNoHintTv = null;
    target.payWayHintTv = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // here, and this stops a late tap from calling onClick on an unbound activity.
    qudaoChangeView.setOnClickListener(null);
    qudaoChangeView = null;
    yuyueChangeView.setOnClickListener(null);
    yuyueChangeView = null;
    banliRuzhuView.setOnClickListener(null);
    banliRuzhuView = null;
    tuifangView.setOnClickListener(null);
    tuifangView = null;
    hexiaoView.setOnClickListener(null);
    hexiaoView = null;
  }
}
