/*
 * Binds each shop record to an item_shop_list row with a rounded image via GlideUtil, the hotel
 * name, one address line, and the labelled phone and responsible person's real name.
 */
package com.lorrevel.business.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miss.common.util.GlideUtil;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.ShopListResultBean;

public class ShopListAdapter extends BaseQuickAdapter<ShopListResultBean.RecordsBean, BaseViewHolder> {
    public ShopListAdapter() {
        super(R.layout.item_shop_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListResultBean.RecordsBean item) {
        ImageView imageView = helper.getView(R.id.shop_img);
        GlideUtil.loadRoundImage(getContext(), item.getImg(), imageView);

        helper.setText(R.id.shop_name1_tv, item.getHotelName()).
                setText(R.id.shop_name2_tv, item.getProvice()+item.getCity()+item.getDistrict()+item.getDetailAddress()).
                setText(R.id.shop_mobile_tv, "电话：" + item.getMobile()).
                setText(R.id.shop_leader_tv, "负责人：" + item.getRealname());
    }
}
