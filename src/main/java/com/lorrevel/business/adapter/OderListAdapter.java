/*
 * Binds each order record to an item_order_list row with a rounded product image, the name, the
 * paid price, the order number, a status label, a deposit line, and which of five action views are
 * gone. The status text, the deposit and the actions all branch on merType first and then on
 * orderStatus. Types 1 and 2 share one status wording, and types 3 and 4 share another.
 */
package com.lorrevel.business.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miss.common.util.GlideUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.OrderListResultBean;
import com.lorrevel.business.util.MoneyUtil;

public class OderListAdapter extends BaseQuickAdapter<OrderListResultBean.RecordsDTO, BaseViewHolder> {

    public OderListAdapter() {
        super(R.layout.item_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResultBean.RecordsDTO item) {
        ImageView imageView = helper.getView(R.id.product_img);
        GlideUtil.loadRoundImage(getContext(), item.getImg(), imageView);
        // The int price is turned into a string by concatenation before MoneyUtil.fenToYuan
        // formats it; cashMoney below is handled the same way.
        String moneyStr = MoneyUtil.fenToYuan(item.getPayPrice() + "");
        helper.setText(R.id.product_name_tv,item.getGoodsName()).
               setText(R.id.money_tv,moneyStr).
               setText(R.id.order_no_tv,"订单编号："+item.getOrderNo());

        // orderstate stays empty for a merType outside 1–4 or an unlisted status, and setText is
        // always called, so such a row shows a blank label.
        String orderstate = "";
        switch (item.getMerType()) {
            case 1:
            case 2:
                // For merType 1 and 2, status 0 reads awaiting payment, 1 not checked in, 2
                // checked in and 3 closed, and both 4 and 5 read completed.
                switch (item.getOrderStatus()) {
                    case 0:
                        orderstate = "待支付";
                        break;
                    case 1:
                        orderstate = "未入住";
                        break;
                    case 2:
                        orderstate = "已入住";
                        break;
                    case 3:
                        orderstate = "已关闭";
                        break;
                    case 4:
                    case 5:
                        orderstate = "已完成";
                        break;
                }
                break;
            case 3:
            case 4:
                // For merType 3 and 4, status 1 reads awaiting use and 2 maps to an empty label.
                // Status 4 reads used and 5 reads completed, so these two differ here.
                switch (item.getOrderStatus()) {
                    case 0:
                        orderstate = "待支付";
                        break;
                    case 1:
                        orderstate = "待使用";
                        break;
                    case 2:
                        orderstate = "";
                        break;
                    case 3:
                        orderstate = "已关闭";
                        break;
                    case 4:
                        orderstate = "已使用";
                        break;
                    case 5:
                        orderstate = "已完成";
                        break;
                }
                break;
        }
        helper.setText(R.id.order_state_tv, orderstate);

        // The deposit is shown only for merType 1 and 2. In this library setVisible(false) makes
        // the view invisible, so it keeps its space, while setGone removes it.
        if (item.getMerType() == 2||item.getMerType() == 1) {
            helper.setVisible(R.id.yajin_tv, true).setText(R.id.yajin_tv, "押金¥：" + MoneyUtil.fenToYuan(item.getCashMoney() + ""));
        } else {
            helper.setVisible(R.id.yajin_tv, false);
        }

        // setGone(id, true) removes a view and setGone(id, false) shows it. Every branch for
        // merType 1–4 sets all five actions; any other merType leaves them unchanged.
        switch (item.getMerType()) {
            // For merType 1, every status hides all five actions.
            case 1:
                if(item.getOrderStatus()==0){
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv, true)
                          .setGone(R.id.tuifang_tv, true);
                }else if(item.getOrderStatus()==1){
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv, true)
                          .setGone(R.id.tuifang_tv, true);
                }else{
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv, true)
                          .setGone(R.id.tuifang_tv, true);
                }
                break;
            case 3:
            case 4:
                if(item.getOrderStatus()==0){
                    helper.setGone(R.id.qudao_change_tv, true)
                            .setGone(R.id.yuyue_change_tv, true)
                            .setGone(R.id.banli_ruzhu_tv, true)
                            .setGone(R.id.hexiao_tv, true)
                            .setGone(R.id.tuifang_tv, true);
                }else if(item.getOrderStatus()==1){
                    // merType 3 or 4 with status 1 shows only hexiao_tv; all other statuses hide
                    // all five.
                    helper.setGone(R.id.qudao_change_tv, true)
                            .setGone(R.id.yuyue_change_tv, true)
                            .setGone(R.id.banli_ruzhu_tv, true)
                            .setGone(R.id.hexiao_tv, false)
                            .setGone(R.id.tuifang_tv, true);
                }else{
                    helper.setGone(R.id.qudao_change_tv, true)
                            .setGone(R.id.yuyue_change_tv, true)
                            .setGone(R.id.banli_ruzhu_tv, true)
                            .setGone(R.id.hexiao_tv, true)
                            .setGone(R.id.tuifang_tv, true);
                }
                break;
            case 2:
                if(item.getOrderStatus()==0){
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv, true)
                          .setGone(R.id.tuifang_tv, true);
                }else if(item.getOrderStatus()==1){
                    // For merType 2, status 1 shows only banli_ruzhu_tv and status 2 shows only
                    // tuifang_tv. Statuses 0, 3 and above hide all five.
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, false)
                          .setGone(R.id.hexiao_tv, true)
                          .setGone(R.id.tuifang_tv, true);
                }else if(item.getOrderStatus()==2){
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv,true)
                          .setGone(R.id.tuifang_tv, false);
                }else{
                    helper.setGone(R.id.qudao_change_tv, true)
                          .setGone(R.id.yuyue_change_tv, true)
                          .setGone(R.id.banli_ruzhu_tv, true)
                          .setGone(R.id.hexiao_tv,true)
                          .setGone(R.id.tuifang_tv, true);

                }
                break;
        }
    }
}
