/*
 * Lists plain strings with an optional choose_img mark. showCheck, fixed at construction, decides
 * whether the mark is visible. setSelectText picks which item gets the agree image, and all others
 * get the no-agree image.
 */
package com.lorrevel.business.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String selectText;
    private boolean showCheck;

    public StringAdapter(boolean showCheck) {
        super(R.layout.item_string);
        this.showCheck = showCheck;
    }

    /**
     * Does not redraw by itself; the new selection appears only when rows are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_text, item);
        if (showCheck) {
            helper.setGone(R.id.choose_img, false);
        } else {
            helper.setGone(R.id.choose_img, true);
        }
        // With a null or empty selectText no image is set, so the mark keeps whatever image it
        // already had.
        if (!TextUtils.isEmpty(selectText)) {
            if (TextUtils.equals(item, selectText)) {
                helper.setImageResource(R.id.choose_img, R.mipmap.img_agree);
            } else {
                helper.setImageResource(R.id.choose_img, R.mipmap.img_no_agree);
            }
        }
    }
}
