/*
 * Shows an audit status page built from the state and reason passed in the launching intent. Only
 * state 3 changes the image, text, retry button and reason, and the retry button sends the user to
 * BusinessIncomeActivity.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;

/**
 * 审核状态页（审核中、审核失败）
 */

public class IncomeExamineActivity extends BaseActivity {

    @BindView(R.id.state_img)
    ImageView stateImg;

    @BindView(R.id.state_tv)
    TextView stateTv;

    @BindView(R.id.rest_btn)
    StateButton restBtn;

    @BindView(R.id.reason_tv)
    TextView reasonTv;


    private int state;//审核状态 1 待审核 2 审核通过 3 审核不通过

    private String reason;

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {
        // -2 marks a missing extra. It matches no case below, so the layout stays as inflated, and
        // the title falls through to the failure text.
        state = getIntent().getIntExtra("state", -2);
        reason = getIntent().getStringExtra("reason");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        switch (state) {
            //审核失败
            case 3:
                stateImg.setImageResource(R.mipmap.img_shenhe_fail);
                stateTv.setText("审核失败");
                restBtn.setVisibility(View.VISIBLE);
                reasonTv.setText(reason+"");
                break;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_income_examine;
    }

    @Override
    protected String getTitleText() {
        // Only state 1 gets the in-review title. State 3, the -2 default or any other value gets
        // the failure title.
        if (state == 1) {
            return "审核中";
        } else {
            return "审核失败";
        }

    }

    @OnClick(R.id.rest_btn)
    public void onClick() {
        // Finishing removes this page from the back stack, so Back from the income page does not
        // return here.
        intent(BusinessIncomeActivity.class);
        finish();
    }
}
