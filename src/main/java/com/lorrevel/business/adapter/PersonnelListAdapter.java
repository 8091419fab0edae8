/*
 * Binds each personnel record to an item_person_list row showing the real name, mobile and
 * username, each with a label. An adapter built with type 4 hides delete and edit on every row.
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.PersonnelListResultBean;

public class PersonnelListAdapter extends BaseQuickAdapter<PersonnelListResultBean.RecordsBean, BaseViewHolder> {

    private int type;

    public PersonnelListAdapter(int type) {
        super(R.layout.item_person_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelListResultBean.RecordsBean item) {
        helper.setText(R.id.cleaner_name_tv, item.getRealname())
                .setText(R.id.cleaner_mobile_tv, "手机号：" + item.getMobile())
                .setText(R.id.cleaner_account_tv, "账号：" + item.getUsername());
        // Only type 4 touches the two controls; for any other type they keep the state the layout
        // gives them.
        if (type == 4) {
            helper.setGone(R.id.delete_tv, true)
                    .setGone(R.id.edit_tv, true);
        }
    }
}
