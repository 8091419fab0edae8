/*
 * Connects BusinessHomeActivity's annotated fields and its onClick handler to views found under a
 * root view. The constructor looks up each id, checks its type and stores it in the activity's
 * field. For the seven clickable ids it also keeps the view in its own field and attaches a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this once: it nulls
 * the activity fields, detaches the seven listeners and drops its own references. Construction
 * must happen before the activity uses its fields, and unbind may run only once.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;

public class BusinessHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private BusinessHomeActivity target;

  /**
   * Views with click listeners are kept here so unbind can remove the listeners after the
   * activity's own fields are already null.
   */
  private View topConView;
  private View orderNumberConView;
  private View moneyConView;
  private View yestodayConView;
  private View day7ConView;
  private View businessDetailTvView;
  private View shopNumConView;

  public BusinessHomeActivity_ViewBinding(BusinessHomeActivity target) {
    // Binding an activity searches the whole window through its decor view, which must already
    // contain the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view has another type, and the
   * message names the field, plus onClick where bound, so a failure points straight at the
   * annotation.
   */
  public BusinessHomeActivity_ViewBinding(final BusinessHomeActivity target, View source) {
    this.target = target;

    View view;
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", TextView.class);
    target.businessImg = Utils.findRequiredViewAsType(source, R.id.business_img, "field 'businessImg'", ImageView.class);
    // Clickable ids take two steps: findRequiredView returns the untyped view kept for listener
    // removal, and castView produces the typed copy stored in the field.
    view = Utils.findRequiredView(source, R.id.top_con, "field 'topCon' and method 'onClick'");
    target.topCon = Utils.castView(view, R.id.top_con, "field 'topCon'", ConstraintLayout.class);
    topConView = view;
    // DebouncingOnClickListener drops any further click until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClick only once; the clicked view is passed
    // on, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable ids are bound in one typed lookup; the class passed must match the field's
    // declared type, here ImageView for saleHintTv.
    target.saleHintTv = Utils.findRequiredViewAsType(source, R.id.sale_hint_tv, "field 'saleHintTv'", ImageView.class);
    target.orderNumberImg = Utils.findRequiredViewAsType(source, R.id.order_number_img, "field 'orderNumberImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_number_con, "field 'orderNumberCon' and method 'onClick'");
    target.orderNumberCon = Utils.castView(view, R.id.order_number_con, "field 'orderNumberCon'", ConstraintLayout.class);
    orderNumberConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderNumberCon1 = Utils.findRequiredViewAsType(source, R.id.order_number_con1, "field 'orderNumberCon1'", ConstraintLayout.class);
    target.moneyImg = Utils.findRequiredViewAsType(source, R.id.money_img, "field 'moneyImg'", ImageView.class);
    target.saleMoneyTv = Utils.findRequiredViewAsType(source, R.id.sale_money_tv, "field 'saleMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_con, "field 'moneyCon' and method 'onClick'");
    target.moneyCon = Utils.castView(view, R.id.money_con, "field 'moneyCon'", ConstraintLayout.class);
    moneyConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.moneyCon1 = Utils.findRequiredViewAsType(source, R.id.money_con1, "field 'moneyCon1'", ConstraintLayout.class);
    target.yestodayImg = Utils.findRequiredViewAsType(source, R.id.yestoday_img, "field 'yestodayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yestoday_con, "field 'yestodayCon' and method 'onClick'");
    target.yestodayCon = Utils.castView(view, R.id.yestoday_con, "field 'yestodayCon'", ConstraintLayout.class);
    yestodayConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yestodayMoneyTv = Utils.findRequiredViewAsType(source, R.id.yestoday_money_tv, "field 'yestodayMoneyTv'", TextView.class);
    target.yestodayCon1 = Utils.findRequiredViewAsType(source, R.id.yestoday_con1, "field 'yestodayCon1'", ConstraintLayout.class);
    target.day7Img = Utils.findRequiredViewAsType(source, R.id.day7_img, "field 'day7Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.day7_con, "field 'day7Con' and method 'onClick'");
    target.day7Con = Utils.castView(view, R.id.day7_con, "field 'day7Con'", ConstraintLayout.class);
    day7ConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.day7Tv = Utils.findRequiredViewAsType(source, R.id.day7_tv, "field 'day7Tv'", TextView.class);
    target.day7Con1 = Utils.findRequiredViewAsType(source, R.id.day7_con1, "field 'day7Con1'", ConstraintLayout.class);
    target.resourceHintTv = Utils.findRequiredViewAsType(source, R.id.resource_hint_tv, "field 'resourceHintTv'", ImageView.class);
    target.shopNumHintTv = Utils.findRequiredViewAsType(source, R.id.shop_num_hint_tv, "field 'shopNumHintTv'", TextView.class);
    target.shopNumTv = Utils.findRequiredViewAsType(source, R.id.shop_num_tv, "field 'shopNumTv'", TextView.class);
    target.productNumHintTv = Utils.findRequiredViewAsType(source, R.id.product_num_hint_tv, "field 'productNumHintTv'", TextView.class);
    target.productNumTv = Utils.findRequiredViewAsType(source, R.id.product_num_tv, "field 'productNumTv'", TextView.class);
    // business_detail_tv is a TextView that is both stored and clickable, and it opens
    // BusinessDetailActivity through onClick.
    view = Utils.findRequiredView(source, R.id.business_detail_tv, "field 'businessDetailTv' and method 'onClick'");
    target.businessDetailTv = Utils.castView(view, R.id.business_detail_tv, "field 'businessDetailTv'", TextView.class);
    businessDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.todaySaleMoney = Utils.findRequiredViewAsType(source, R.id.today_sale_money, "field 'todaySaleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_num_con, "field 'shopNumCon' and method 'onClick'");
    target.shopNumCon = Utils.castView(view, R.id.shop_num_con, "field 'shopNumCon'", ConstraintLayout.class);
    shopNumConView = view;
    // shop_num_con is bound last; its clicks reach the same ShopListActivity branch as top_con.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail at once
    // with IllegalStateException.
    BusinessHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references; any code that reads one of
    // these fields afterwards gets null.
    target.businessNameTv = null;
    target.businessImg = null;
    target.topCon = null;
    target.saleHintTv = null;
    target.orderNumberImg = null;
    target.orderNumberCon = null;
    target.orderNumberTv = null;
    target.orderNumberCon1 = null;
    target.moneyImg = null;
    target.saleMoneyTv = null;
    target.moneyCon = null;
    target.moneyCon1 = null;
    target.yestodayImg = null;
    target.yestodayCon = null;
    target.yestodayMoneyTv = null;
    target.yestodayCon1 = null;
    target.day7Img = null;
    target.day7Con = null;
    target.day7Tv = null;
    target.day7Con1 = null;
    target.resourceHintTv = null;
    target.shopNumHintTv = null;
    target.shopNumTv = null;
    target.productNumHintTv = null;
    target.productNumTv = null;
    target.businessDetailTv = null;
    target.todaySaleMoney = null;
    target.shopNumCon = null;

    // Each listener is an anonymous class holding the final target, so removing it cuts the link
    // from view to activity; the view fields are then cleared so this binding holds no views. All
    // seven are non-null here because the constructor either assigned them or threw.
    topConView.setOnClickListener(null);
    topConView = null;
    orderNumberConView.setOnClickListener(null);
    orderNumberConView = null;
    moneyConView.setOnClickListener(null);
    moneyConView = null;
    yestodayConView.setOnClickListener(null);
    yestodayConView = null;
    day7ConView.setOnClickListener(null);
    day7ConView = null;
    businessDetailTvView.setOnClickListener(null);
    businessDetailTvView = null;
    shopNumConView.setOnClickListener(null);
    shopNumConView = null;
  }
}
