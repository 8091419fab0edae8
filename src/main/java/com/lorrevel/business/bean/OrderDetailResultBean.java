/*
 * Read-only record of one order: goods and booked period, guest, hotel address, a money breakdown,
 * payment data and a list of commission shares. A field never set keeps its Java default, which is
 * 0 for the int and long fields and null for the strings and the list. Money fields are int fen,
 * so a payPrice of 9900 means 99.00 yuan.
 */
package com.lorrevel.business.bean;

import java.util.List;

/**
 * Detail of one order. Amounts are in fen, times in epoch milliseconds.
 */
public class OrderDetailResultBean {

    private int merType;
    /**
     * orderStatus and cardStatus are plain ints with no constants here, so callers compare raw
     * numbers.
     */
    private int orderStatus;
    private int cardStatus;
    private String img;
    private String goodsName;
    /**
     * Start and end of the booked period. They are longs, so they hold epoch milliseconds without
     * overflow.
     */
    private long startTime;
    private long endTime;
    private String roomNumber;
    /**
     * Name and mobile of the guest the booking is for.
     */
    private String liveName;
    private String liveMobile;
    private int payPrice;
    private String hotelName;
    /**
     * Read provice, city, district and detailAddress together as the hotel address; any of them
     * may be null.
     */
    private String provice;
    private String city;
    private String district;
    private String detailAddress;
    /**
     * Epoch milliseconds as a string; empty until the card is redeemed.
     */
    private String verifyTime;
    /**
     * orderMoney through shouldMoney are all in fen; cashMoney pairs with cashStatus below.
     */
    private int orderMoney;
    private int cashMoney;
    private int voucherMoney;
    private int firstMoney;
    private int shouldMoney;
    /**
     * Commission in percent.
     */
    private int centCom;
    /**
     * Deposit status: 0 awaiting payment, 1 not refunded, 2 refunded.
     */
    private int cashStatus;
    private String transactionId;
    /**
     * 1 WeChat mini program, 2 Alipay mini program, 3 WeChat, 4 Alipay.
     */
    private int payType;
    /**
     * payTime and gmtCreate are longs in epoch milliseconds and read 0 when never set, unlike
     * verifyTime, which is a string.
     */
    private long payTime;
    private long gmtCreate;
    private String orderNo;
    private String channelName;
    /**
     * Null or empty when the order has no shares. Each entry holds one share's amount, recipient
     * kind and name.
     */
    private List<CentListDTO> centList;

    public int getMerType() {
        return merType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public String getImg() {
        return img;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getLiveName() {
        return liveName;
    }

    public String getLiveMobile() {
        return liveMobile;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public String getHotelName() {
        return hotelName;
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

    public String getVerifyTime() {
        return verifyTime;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public int getCashMoney() {
        return cashMoney;
    }

    public int getVoucherMoney() {
        return voucherMoney;
    }

    public int getFirstMoney() {
        return firstMoney;
    }

    public int getShouldMoney() {
        return shouldMoney;
    }

    public int getCentCom() {
        return centCom;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getPayType() {
        return payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public List<CentListDTO> getCentList() {
        return centList;
    }

    /**
     * One commission share of the order.
     */
    public static class CentListDTO {

        /**
         * Amount in fen.
         */
        private int centPrice;
        /**
         * 1 platform, 2 level 1, 3 level 2, 4 merchant.
         */
        private int type;
        /**
         * 1 user, 2 merchant.
         */
        private int userType;
        /**
         * Name of whoever receives this share.
         */
        private String realname;

        /**
         * Fen, so 1500 is 15.00 yuan.
         */
        public int getCentPrice() {
            return centPrice;
        }

        /**
         * Read type and userType together: type says which level took the share, and userType says
         * whether the recipient is a user or a merchant.
         */
        public int getType() {
            return type;
        }

        public int getUserType() {
            return userType;
        }

        public String getRealname() {
            return realname;
        }
    }
}
