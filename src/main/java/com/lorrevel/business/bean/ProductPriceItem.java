package com.lorrevel.business.bean;

/**
 * A row of the daily price list: the day (yyyy年MM月dd日) and its price in yuan.
 */
public class ProductPriceItem {

    private String date;
    private String price;

    public ProductPriceItem() {
    }

    public ProductPriceItem(String date, String price) {
        this.date = date;
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
