package com.lorrevel.business.bean;

/**
 * Statistics of one hotel. money is in fen.
 */
public class ShopHomeResultBean {

    private int money;
    private int orderNum;

    public int getMoney() {
        return money;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
