/*
 * Read-only holder for one cleaner's id, name and mobile, with no setters; the Parcelable methods
 * let a single instance travel in an intent extra.
 */
package com.lorrevel.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cleaner of a hotel. Parcelable so it can be handed to the edit screen as "data".
 */
public class CleanerItemResultBean implements Parcelable {

    private int id;
    private String realname;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * id goes first as an int, then the two strings; the constructor below must read them in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(realname);
        dest.writeString(mobile);
    }

    protected CleanerItemResultBean(Parcel in) {
        id = in.readInt();
        realname = in.readString();
        mobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the bean when the extra is read back.
     */
    public static final Creator<CleanerItemResultBean> CREATOR = new Creator<CleanerItemResultBean>() {
        @Override
        public CleanerItemResultBean createFromParcel(Parcel in) {
            return new CleanerItemResultBean(in);
        }

        @Override
        public CleanerItemResultBean[] newArray(int size) {
            return new CleanerItemResultBean[size];
        }
    };
}
