/*
 * Holds one page of hotels parsed from a server reply, with records for this page and total as its
 * own count. Each RecordsBean is read-only: it has getters only, so a deserializer such as Gson
 * fills its fields directly.
 */
package com.lorrevel.business.bean;

import java.util.List;

/**
 * One page of the hotel (shop) list.
 */
public class ShopListResultBean {

    private List<RecordsBean> records;
    /**
     * Parsed on its own; nothing here keeps it equal to records.size().
     */
    private int total;

    /**
     * Null when the reply carried no records field.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The address is kept as separate strings, and any of these may be null when the reply leaves
     * it out.
     */
    public static class RecordsBean {

        private int id;
        private String hotelName;
        private String img;
        private String provice;
        private String city;
        private String district;
        private String detailAddress;
        private String mobile;
        private String realname;

        public int getId() {
            return id;
        }

        public String getHotelName() {
            return hotelName;
        }

        public String getImg() {
            return img;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }
    }
}
