/*
 * Shows one date and price pair per row. The date is cut after its first "年" so only the part
 * following the year remains, and the price gets the prefix ": ¥".
 */
package com.lorrevel.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorrevel.business.R;
import com.lorrevel.business.bean.ProductPriceItem;

public class ProductPriceAdapter extends BaseQuickAdapter<ProductPriceItem, BaseViewHolder> {
    public ProductPriceAdapter() {
        super(R.layout.item_product_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductPriceItem item) {
        String datestr = item.getDate();
        // A date without "年" is shown unchanged, and a null date throws NullPointerException at
        // contains.
        if(datestr.contains("年")){
            int yearIndex = datestr.indexOf("年");
            datestr=datestr.substring(yearIndex+1,datestr.length());
        }

        helper.setText(R.id.date_tv, datestr).
                setText(R.id.price_tv, ": ¥"+item.getPrice());
    }
}
