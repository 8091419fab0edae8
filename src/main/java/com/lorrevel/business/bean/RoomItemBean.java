package com.lorrevel.business.bean;

/**
 * A room of a goods item that is free in the requested range.
 */
public class RoomItemBean {

    private int id;
    private String roomNumber;

    public int getId() {
        return id;
    }

    public String getRoomNumber() {
        return roomNumber;
    }
}
