/*
 * Binds each CleanerItemResultBean to an item_cleaner_list row showing its real name and a
 * labelled mobile number. An adapter built with type 4 also hides the delete and edit controls.
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.CleanerItemResultBean;

public class CleanerListAdapter extends BaseQuickAdapter<CleanerItemResultBean, BaseViewHolder> {
    private int type;

    public CleanerListAdapter(int type) {
        super(R.layout.item_cleaner_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanerItemResultBean item) {
        helper.setText(R.id.cleaner_name_tv,item.getRealname())
              .setText(R.id.cleaner_mobile_tv,"手机号："+item.getMobile());
        // type is fixed per adapter, so either every row hides delete and edit or none of them
        // changes those views here.
        if(type==4){
            helper.setGone(R.id.delete_tv,true)
                  .setGone(R.id.edit_tv,true);
        }
    }
}
