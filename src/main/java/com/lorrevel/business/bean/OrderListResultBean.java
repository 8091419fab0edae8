/*
 * Read-only page of order rows plus a total count; neither the rows nor the total has a setter.
 */
package com.lorrevel.business.bean;

import java.util.List;

/**
 * One page of a hotel's orders.
 */
public class OrderListResultBean {

    /**
     * Null or empty when there are no rows, so check it before iterating.
     */
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One row per order, with the fields a list item needs: image, name, number, price, status and
     * deposit.
     */
    public static class RecordsDTO {

        private int id;
        private String img;
        /**
         * Paid amount in fen.
         */
        private int payPrice;
        private String goodsName;
        private String orderNo;
        private int merType;
        /**
         * 0 awaiting payment, 1 not checked in / unused, 2 checked in, 3 closed, 4 used, 5 done.
         */
        private int orderStatus;
        /**
         * Deposit in fen.
         */
        private int cashMoney;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        /**
         * Fen, so 2500 is 25.00 yuan.
         */
        public int getPayPrice() {
            return payPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getMerType() {
            return merType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * Also in fen; 0 when no deposit was set.
         */
        public int getCashMoney() {
            return cashMoney;
        }
    }
}
