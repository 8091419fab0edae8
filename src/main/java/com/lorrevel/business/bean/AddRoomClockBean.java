/*
 * Mutable pair of lock code and room number, filled through the setters and carried either as a
 * parcel or as a Gson-serialized list element.
 */
package com.lorrevel.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room and the serial number of its lock. Parcelable for the "lock" extra and sent with Gson
 * as an element of roomList.
 */
public class AddRoomClockBean implements Parcelable {

    private String code;
    private String roomNumber;

    /**
     * Empty constructor for filling the bean through the setters.
     */
    public AddRoomClockBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * Writes code, then roomNumber. The Parcel constructor must read them in that same order, and
     * any new field needs the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(roomNumber);
    }

    protected AddRoomClockBean(Parcel in) {
        code = in.readString();
        roomNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddRoomClockBean> CREATOR = new Creator<AddRoomClockBean>() {
        @Override
        public AddRoomClockBean createFromParcel(Parcel in) {
            return new AddRoomClockBean(in);
        }

        @Override
        public AddRoomClockBean[] newArray(int size) {
            return new AddRoomClockBean[size];
        }
    };
}
