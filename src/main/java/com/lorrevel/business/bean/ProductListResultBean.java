/*
 * Holds one page of goods parsed from a server reply: records carries this page's items and total
 * a count that the getter returns unchanged. RecordsBean has only getters and no setters or
 * constructor that sets fields, so its values can only come from a deserializer such as Gson,
 * which writes fields directly.
 */
package com.lorrevel.business.bean;

import java.util.List;

/**
 * One page of a hotel's goods.
 */
public class ProductListResultBean {

    private List<RecordsBean> records;
    /**
     * Parsed separately from records; nothing here ties it to records.size().
     */
    private int total;

    /**
     * Returns the list as held, which is null if the reply had no records field.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsBean {

        private int id;
        private String goodsName;
        private String img;
        /**
         * Price in fen.
         */
        private int price;
        private int merType;
        /**
         * Number of rooms.
         */
        private int num;
        /**
         * 1 = on shelf.
         */
        private int isPut;

        public int getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImg() {
            return img;
        }

        public int getPrice() {
            return price;
        }

        public int getMerType() {
            return merType;
        }

        public int getNum() {
            return num;
        }

        public int getIsPut() {
            return isPut;
        }
    }
}
