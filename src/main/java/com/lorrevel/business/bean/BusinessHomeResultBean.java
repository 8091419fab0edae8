package com.lorrevel.business.bean;

/**
 * Statistics of the merchant: sales of today, yesterday and the last 7 days (fen), and counts.
 */
public class BusinessHomeResultBean {

    private int orderNum;
    private int money;
    private int yesMoney;
    private int sevMoney;
    private int hotelNum;
    private int goodsNum;

    public int getOrderNum() {
        return orderNum;
    }

    public int getMoney() {
        return money;
    }

    public int getYesMoney() {
        return yesMoney;
    }

    public int getSevMoney() {
        return sevMoney;
    }

    public int getHotelNum() {
        return hotelNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
