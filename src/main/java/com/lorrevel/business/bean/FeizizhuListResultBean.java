package com.lorrevel.business.bean;

/**
 * Booking count of a non-self-service goods item in the requested range.
 */
public class FeizizhuListResultBean {

    private int num;

    public int getNum() {
        return num;
    }
}
