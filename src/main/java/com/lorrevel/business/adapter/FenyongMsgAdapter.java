/*
 * Shows one commission entry of an order detail per row. Each row has the amount, formatted by
 * MoneyUtil.fenToYuan, and a line built from a level label chosen by type, the real name, and a
 * bracketed label chosen by userType.
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.OrderDetailResultBean;
import com.lorrevel.business.util.MoneyUtil;

public class FenyongMsgAdapter extends BaseQuickAdapter<OrderDetailResultBean.CentListDTO, BaseViewHolder> {
    public FenyongMsgAdapter() {
        super(R.layout.item_fenyong);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailResultBean.CentListDTO item) {
        int centPrice = item.getCentPrice();
        String moneyStr = MoneyUtil.fenToYuan(centPrice + "");

        helper.setText(R.id.money_tv,"分佣金额：¥" + moneyStr);
        // A type outside 1–4 leaves level empty, so the line starts with ":".
        String level = "";
        switch (item.getType()){
            case 1:
                level = "平台";
                break;
            case 2:
                level = "1级";
                break;
            case 3:
                level = "2级";
                break;
            case 4:
                level = "商家";
                break;
        }

        // An unmatched userType leaves lei empty, so the name has no suffix. For example, type 2,
        // userType 1 and name "A" give "1级:A(用户)".
        String lei = "";
        switch (item.getUserType()) {
            case 1:
                lei="(用户)";
                break;
            case 2:
                lei="(商家)";
                break;
        }

        String name = item.getRealname();
        helper.setText(R.id.fenyong_msg,level+":"+ name+lei);
    }
}
