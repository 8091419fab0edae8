package com.lorrevel.business.bean;

/**
 * A lock merchant, whose serial numbers can be fitted to rooms.
 */
public class LockMerListResultBean {

    private int id;
    private String merName;

    public int getId() {
        return id;
    }

    public String getMerName() {
        return merName;
    }
}
