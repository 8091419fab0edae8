package com.lorrevel.business.bean;

/**
 * One element of the priceList request: price in fen and the day in epoch ms.
 */
public class PriceBean {

    private String price;
    private long time;

    public PriceBean(String price, long time) {
        this.price = price;
        this.time = time;
    }
}
