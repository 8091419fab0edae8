/*
 * Renders each AddRoomClockBean as one item_room_lock line that joins its labelled room number and
 * lock code in a single text view.
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.AddRoomClockBean;

public class ClockRoomAdapter extends BaseQuickAdapter<AddRoomClockBean, BaseViewHolder> {

    public ClockRoomAdapter() {
        super(R.layout.item_room_lock);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddRoomClockBean item) {

        helper.setText(R.id.room_msg_tv,"房间号："+item.getRoomNumber()+"    锁序列号："+item.getCode());
    }
}
