package com.lorrevel.business.bean;

/**
 * A booking of a self-service goods item: room, stay (epoch ms) and guest.
 */
public class ZizhuYuyueBean {

    private String roomNumber;
    private long startTime;
    private long endTime;
    private String liveName;

    public String getRoomNumber() {
        return roomNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLiveName() {
        return liveName;
    }
}
