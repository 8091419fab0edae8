/*
 * Read-only holder for one hotel: front-desk details, address, cleaner count and an optional
 * nested lead user.
 */
package com.lorrevel.business.bean;

/**
 * One hotel (shop) as returned by getHotel.
 */
public class HotelDetailResultBean {

    /**
     * Boxed, so it can be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer id;
    private String hotelName;
    /**
     * The person in charge; may be absent.
     */
    private LeadUserBean leadUser;
    /**
     * Front-desk phone.
     */
    private String mobile;
    private String detailAddress;
    /**
     * Number of cleaners.
     */
    private int clearNum;
    private Integer merType;

    public Integer getId() {
        return id;
    }

    public String getHotelName() {
        return hotelName;
    }

    public LeadUserBean getLeadUser() {
        return leadUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * A primitive, so it reads 0 whenever it was never set.
     */
    public int getClearNum() {
        return clearNum;
    }

    public Integer getMerType() {
        return merType;
    }

    /**
     * Holds only a name and a mobile. Check getLeadUser for null before using these getters.
     */
    public static class LeadUserBean {

        private String username;
        private String mobile;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
