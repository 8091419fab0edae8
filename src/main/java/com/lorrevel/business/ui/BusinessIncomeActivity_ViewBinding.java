/*
 * Binds the views of BusinessIncomeActivity's registration form and sends clicks on nine of them
 * to the activity's one onClick method. The constructor looks up each view by resource id under
 * the source view and writes it into the activity's field. For each clickable view it also keeps
 * the view in a private field and installs a debouncing click listener. unbind reverses this: it
 * nulls the activity's fields and removes the nine listeners. It may run only once, and a second
 * call throws.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class BusinessIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private BusinessIncomeActivity target;

  /**
   * Kept only so unbind can detach the click listener. The eight fields below serve the same
   * purpose for the other clickable views.
   */
  private View businessTypeTvClickView;

  private View idCard1ImgClickView;

  private View idCard2ImgClickView;

  private View idCard3ImgClickView;

  private View zhizhaoImgClickView;

  private View xukezhengImgClickView;

  private View checkboxImgClickView;

  private View agreementTvClickView;

  private View registBtnClickView;

  public BusinessIncomeActivity_ViewBinding(BusinessIncomeActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessIncomeActivity_ViewBinding(final BusinessIncomeActivity target, View source) {
    this.target = target;

    // One local reused for every clickable view, so that the same object is cast into the field,
    // stored for unbind and given the listener.
    View view;
    // A required lookup throws if the id is absent or the view has another type, and the quoted
    // description names the binding in that error.
    target.businessNameTv = Utils.findRequiredViewAsType(source, R.id.business_name_tv, "field 'businessNameTv'", ClearEditText.class);
    target.businessUserNameTv = Utils.findRequiredViewAsType(source, R.id.business_user_name_tv, "field 'businessUserNameTv'", ClearEditText.class);
    target.businessMobileTv = Utils.findRequiredViewAsType(source, R.id.business_mobile_tv, "field 'businessMobileTv'", ClearEditText.class);
    // Finding and casting are split so the uncast View can also get the listener; the description
    // names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.business_type_tv, "field 'businessTypeTv' and method 'onClick'");
    target.businessTypeTv = Utils.castView(view, R.id.business_type_tv, "field 'businessTypeTv'", TextView.class);
    businessTypeTvClickView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the first, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so the activity must tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card1_img, "field 'idCard1Img' and method 'onClick'");
    target.idCard1Img = Utils.castView(view, R.id.id_card1_img, "field 'idCard1Img'", ImageView.class);
    idCard1ImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card2_img, "field 'idCard2Img' and method 'onClick'");
    target.idCard2Img = Utils.castView(view, R.id.id_card2_img, "field 'idCard2Img'", ImageView.class);
    idCard2ImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card3_img, "field 'idCard3Img' and method 'onClick'");
    target.idCard3Img = Utils.castView(view, R.id.id_card3_img, "field 'idCard3Img'", ImageView.class);
    idCard3ImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhizhao_img, "field 'zhizhaoImg' and method 'onClick'");
    target.zhizhaoImg = Utils.castView(view, R.id.zhizhao_img, "field 'zhizhaoImg'", ImageView.class);
    zhizhaoImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xukezheng_img, "field 'xukezhengImg' and method 'onClick'");
    target.xukezhengImg = Utils.castView(view, R.id.xukezheng_img, "field 'xukezhengImg'", ImageView.class);
    xukezhengImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_img, "field 'checkboxImg' and method 'onClick'");
    target.checkboxImg = Utils.castView(view, R.id.checkbox_img, "field 'checkboxImg'", ImageView.class);
    checkboxImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a click handler, which is why no click-view field exists for it.
    target.agreementHintTv = Utils.findRequiredViewAsType(source, R.id.agreement_hint_tv, "field 'agreementHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onClick'");
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", StateButton.class);
    registBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessIncomeActivity target = this.target;
    // Guards against a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that any later call reaches the check above.
    this.target = null;

    target.businessNameTv = null;
    target.businessUserNameTv = null;
    target.businessMobileTv = null;
    target.businessTypeTv = null;
    target.idCard1Img = null;
    target.idCard2Img = null;
    target.idCard3Img = null;
    target.zhizhaoImg = null;
    target.xukezhengImg = null;
    target.checkboxImg = null;
    target.agreementHintTv = null;
    target.agreementTv = null;
    target.registBtn = null;

    // Removing the listener drops the anonymous class that holds the activity, and nulling the
    // field drops the binding's own reference to the view.
    businessTypeTvClickView.setOnClickListener(null);
    businessTypeTvClickView = null;
    idCard1ImgClickView.setOnClickListener(null);
    idCard1ImgClickView = null;
    idCard2ImgClickView.setOnClickListener(null);
    idCard2ImgClickView = null;
    idCard3ImgClickView.setOnClickListener(null);
    idCard3ImgClickView = null;
    zhizhaoImgClickView.setOnClickListener(null);
    zhizhaoImgClickView = null;
    xukezhengImgClickView.setOnClickListener(null);
    xukezhengImgClickView = null;
    checkboxImgClickView.setOnClickListener(null);
    checkboxImgClickView = null;
    agreementTvClickView.setOnClickListener(null);
    agreementTvClickView = null;
    registBtnClickView.setOnClickListener(null);
    registBtnClickView = null;
  }
}
