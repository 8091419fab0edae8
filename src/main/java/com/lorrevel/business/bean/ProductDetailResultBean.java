/*
 * Holds one goods item and four nested lists (banner images, detail images, rooms with lock codes
 * and per-day prices), all Parcelable, so the whole tree travels in one extra. writeToParcel
 * writes the scalar fields, then each list with writeTypedList. The Parcel constructor reads the
 * same sequence and rebuilds each list through the element class's CREATOR. Each nested class
 * parcels its own fields in a fixed order, so adding or removing any field needs matching changes
 * on both the write side and the read side.
 */
package com.lorrevel.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Detail of one goods item. Parcelable so the edit screen can receive it as the "data" extra.
 */
public class ProductDetailResultBean implements Parcelable {

    private int id;
    /**
     * Links the goods to its hotel; 0 when never set.
     */
    private int hotelId;
    private int merType;
    private String goodsName;
    private String goodsIntro;
    /**
     * 1 key product, 2 normal product.
     */
    private int goodsType;
    /**
     * A string, unlike the numeric fields around it, so it is parceled with writeString.
     */
    private String overDay;
    /**
     * Price in fen.
     */
    private int price;
    /**
     * Number of rooms.
     */
    private int num;
    /**
     * imgs and detailImgs are separate types with the same single field, which keeps the two lists
     * from being mixed up in typed code.
     */
    private List<Imgs> imgs;
    private List<DetailImgs> detailImgs;
    /**
     * roomList entries carry the same code and roomNumber pair as AddRoomClockBean but are a
     * different class.
     */
    private List<RoomList> roomList;
    private List<PriceList> priceList;

    public int getId() {
        return id;
    }

    public int getHotelId() {
        return hotelId;
    }

    public int getMerType() {
        return merType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getOverDay() {
        return overDay;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public List<Imgs> getImgs() {
        return imgs;
    }

    public List<DetailImgs> getDetailImgs() {
        return detailImgs;
    }

    public List<RoomList> getRoomList() {
        return roomList;
    }

    public List<PriceList> getPriceList() {
        return priceList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(hotelId);
        dest.writeInt(merType);
        dest.writeString(goodsName);
        dest.writeString(goodsIntro);
        dest.writeInt(goodsType);
        dest.writeString(overDay);
        // A price of 19900 stands for 199.00 yuan, since the value is in fen.
        dest.writeInt(price);
        dest.writeInt(num);
        // writeTypedList writes a marker for a null list, and createTypedArrayList returns null
        // for that marker, so a null list stays null after the round trip instead of becoming
        // empty.
        dest.writeTypedList(imgs);
        dest.writeTypedList(detailImgs);
        dest.writeTypedList(roomList);
        dest.writeTypedList(priceList);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ProductDetailResultBean(Parcel in) {
        id = in.readInt();
        hotelId = in.readInt();
        merType = in.readInt();
        goodsName = in.readString();
        goodsIntro = in.readString();
        goodsType = in.readInt();
        overDay = in.readString();
        price = in.readInt();
        num = in.readInt();
        // Each CREATOR must match the element type written at the same position. imgs and
        // detailImgs share one string layout, so swapping them would still parse but would put
        // banner images into the detail list.
        imgs = in.createTypedArrayList(Imgs.CREATOR);
        detailImgs = in.createTypedArrayList(DetailImgs.CREATOR);
        roomList = in.createTypedArrayList(RoomList.CREATOR);
        priceList = in.createTypedArrayList(PriceList.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android when the "data" extra is read back.
     */
    public static final Creator<ProductDetailResultBean> CREATOR = new Creator<ProductDetailResultBean>() {
        @Override
        public ProductDetailResultBean createFromParcel(Parcel in) {
            return new ProductDetailResultBean(in);
        }

        @Override
        public ProductDetailResultBean[] newArray(int size) {
            return new ProductDetailResultBean[size];
        }
    };

    /**
     * A banner image.
     */
    public static class Imgs implements Parcelable {

        /**
         * The only field, so this class parcels exactly one string.
         */
        private String img;

        public String getImg() {
            return img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
        }

        protected Imgs(Parcel in) {
            img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList in the outer constructor to rebuild imgs.
         */
        public static final Creator<Imgs> CREATOR = new Creator<Imgs>() {
            @Override
            public Imgs createFromParcel(Parcel in) {
                return new Imgs(in);
            }

            @Override
            public Imgs[] newArray(int size) {
                return new Imgs[size];
            }
        };
    }

    /**
     * A detail image.
     */
    public static class DetailImgs implements Parcelable {

        private String img;

        public String getImg() {
            return img;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img);
        }

        protected DetailImgs(Parcel in) {
            img = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used the same way to rebuild detailImgs.
         */
        public static final Creator<DetailImgs> CREATOR = new Creator<DetailImgs>() {
            @Override
            public DetailImgs createFromParcel(Parcel in) {
                return new DetailImgs(in);
            }

            @Override
            public DetailImgs[] newArray(int size) {
                return new DetailImgs[size];
            }
        };
    }

    /**
     * A room of the goods with the serial number of its lock.
     */
    public static class RoomList implements Parcelable {

        private String code;
        private String roomNumber;

        public String getCode() {
            return code;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes code, then roomNumber; the constructor below reads them in the same order.
            dest.writeString(code);
            dest.writeString(roomNumber);
        }

        protected RoomList(Parcel in) {
            code = in.readString();
            roomNumber = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds roomList entries in the outer constructor.
         */
        public static final Creator<RoomList> CREATOR = new Creator<RoomList>() {
            @Override
            public RoomList createFromParcel(Parcel in) {
                return new RoomList(in);
            }

            @Override
            public RoomList[] newArray(int size) {
                return new RoomList[size];
            }
        };
    }

    /**
     * The price (fen) of one day (epoch ms).
     */
    public static class PriceList implements Parcelable {

        /**
         * time is a long in epoch milliseconds and price an int in fen, so a price of 8800 means
         * 88.00 yuan for that day.
         */
        private long time;
        private int price;

        public long getTime() {
            return time;
        }

        public int getPrice() {
            return price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long goes first and is read first with readLong. Reading the two in a different
            // order or width misreads both values.
            dest.writeLong(time);
            dest.writeInt(price);
        }

        protected PriceList(Parcel in) {
            time = in.readLong();
            price = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds priceList entries in the outer constructor.
         */
        public static final Creator<PriceList> CREATOR = new Creator<PriceList>() {
            @Override
            public PriceList createFromParcel(Parcel in) {
                return new PriceList(in);
            }

            @Override
            public PriceList[] newArray(int size) {
                return new PriceList[size];
            }
        };
    }
}
