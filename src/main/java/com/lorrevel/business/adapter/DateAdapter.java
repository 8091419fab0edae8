package com.lorrevel.business.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.ChooseDateBean;

public class DateAdapter extends BaseQuickAdapter<ChooseDateBean, BaseViewHolder> {
    public DateAdapter() {
        super(R.layout.item_date_choose);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseDateBean item) {
        TextView dateView = holder.getView(R.id.date_text);
        // Shows the date after its "yyyy年" (from the sixth character on). A date shorter than five
        // characters throws StringIndexOutOfBoundsException.
        dateView.setText(item.getDate().substring(5));
        // Both branches set the colour, so a recycled view never keeps the previous row's
        // highlight.
        if(item.isSelect()){
            dateView.setBackgroundColor(Color.parseColor("#F8DB40"));
        }else{
            dateView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
}
