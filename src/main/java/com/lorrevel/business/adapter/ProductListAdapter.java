/*
 * Binds each product record to an item_product_list row. The row has a rounded image, the name and
 * a price formatted through MoneyUtil.fenToYuan, a room-count line for merType 1 and 2, and a
 * toggle label whose text follows isPut. An adapter built with type 4 also hides the delete and
 * toggle views.
 */
package com.lorrevel.business.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miss.common.util.GlideUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.ProductListResultBean;
import com.lorrevel.business.util.MoneyUtil;

public class ProductListAdapter extends BaseQuickAdapter<ProductListResultBean.RecordsBean, BaseViewHolder> {

    private int type;

    public ProductListAdapter(int type) {
        super(R.layout.item_product_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductListResultBean.RecordsBean item) {
        ImageView imageView = holder.getView(R.id.product_img);
        GlideUtil.loadRoundImage(getContext(), item.getImg(), imageView);
        holder.setText(R.id.product_name_tv, item.getGoodsName())
                .setText(R.id.product_price_tv, MoneyUtil.fenToYuan(item.getPrice() + ""));

        // The room count is shown only for merType 1 and 2. Other types hide it.
        if (item.getMerType() == 1||item.getMerType() == 2) {
            holder.setVisible(R.id.room_numbner_tv,true).setText(R.id.room_numbner_tv, "房间数：" + item.getNum());
        } else {
            // setGone removes the view here, and setVisible(true) in the other branch makes it
            // visible again when a recycled row is bound to a type 1 or 2 product.
            holder.setGone(R.id.room_numbner_tv, true);
        }

        if (type == 4) {
            holder.setGone(R.id.delete_tv, true)
                    .setGone(R.id.xiajia_tv, true);
        }

        // isPut 1 labels the toggle "下架" (take down); any other value, including 0, labels it "上架"
        // (put up).
        if (item.getIsPut()==1) {
            holder.setText(R.id.xiajia_tv, "下架");
        } else {
            holder.setText(R.id.xiajia_tv, "上架");
        }


    }
}
