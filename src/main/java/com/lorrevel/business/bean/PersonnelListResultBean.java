/*
 * Read-only page of staff records plus a total count. Each record is Parcelable and writes id,
 * realname, mobile, username and password in that order, which its Parcel constructor reads back
 * unchanged.
 */
package com.lorrevel.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a hotel's staff.
 */
public class PersonnelListResultBean {

    /**
     * Null or empty when the hotel has no staff on this page.
     */
    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One staff account. Parcelable so it can be handed to the edit screen as "data".
     */
    public static class RecordsBean implements Parcelable {

        private int id;
        private String realname;
        private String mobile;
        private String username;
        /**
         * Carried in the parcel like the other fields, so the edit screen receives it with the
         * record.
         */
        private String password;

        public int getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        /**
         * One int, then four strings. A reader out of step with this order shifts every later
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(realname);
            dest.writeString(mobile);
            dest.writeString(username);
            dest.writeString(password);
        }

        /**
         * Protected, and reached only through CREATOR here.
         */
        protected RecordsBean(Parcel in) {
            id = in.readInt();
            realname = in.readString();
            mobile = in.readString();
            username = in.readString();
            password = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Android to rebuild the record from the "data" extra.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
