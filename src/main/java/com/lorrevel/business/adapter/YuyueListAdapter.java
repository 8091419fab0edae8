/*
 * Shows each booking as one row of item_yuyue_list: BaseQuickAdapter calls convert once per bound
 * item, and convert fills the room, time range and guest views.
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.ZizhuYuyueBean;
import com.miss.common.util.DateUtils;

/**
 * Bookings of a self-service goods on the chosen day: room, time and guest.
 */
public class YuyueListAdapter extends BaseQuickAdapter<ZizhuYuyueBean, BaseViewHolder> {

    public YuyueListAdapter() {
        super(R.layout.item_yuyue_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZizhuYuyueBean item) {
        // The time text is the start, then "至", then the end, each passed to
        // DateUtils.formatBymills with the pattern MM-dd HH:mm.
        helper.setText(R.id.yuyue_room_tv, "房间：" + item.getRoomNumber())
              .setText(R.id.yuyue_time_tv, DateUtils.formatBymills(item.getStartTime(), "MM-dd HH:mm")
                      + "至" + DateUtils.formatBymills(item.getEndTime(), "MM-dd HH:mm"))
              .setText(R.id.yuyue_user_tv, "入住人：" + item.getLiveName());
    }
}
