/*
 * Shows one shop's orders by hosting a single OrderListItemFragment built from -1 and the shop id.
 * It also opens AddOrderActivity from the title bar's right text, passing the same id as hotelId.
 */
package com.lorrevel.business.ui;

import android.os.Bundle;

import com.lorrevel.business.R;
import com.lorrevel.business.base.BaseActivity;
import com.lorrevel.business.ui.fragment.OrderListItemFragment;

/**
 * The orders of the shop "id", of every status. "添加" enters an order by hand.
 */
public class OrderListActivity extends BaseActivity {
    private int id;

    @Override
    protected void initBundleData() {
        // -1 when the intent carries no id; that value is then passed on unchanged to the fragment
        // and to AddOrderActivity.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setRightText("添加");
        // The id is read from the field when tapped, not when the listener is set.
        titleBar.getRightCtv().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("hotelId", id);
            intent(AddOrderActivity.class, bundle);
        });
        // Only on a fresh start: after a recreate the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.order_list_con, OrderListItemFragment.newInstance(-1, id))
                    .commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String getTitleText() {
        return "订单管理";
    }
}
