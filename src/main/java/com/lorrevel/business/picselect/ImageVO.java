/*
 * Holds one image in the picker: its media id, local path, server url, compressed path and
 * selection flags. It is Parcelable, so whole lists can be passed between screens inside Intent
 * extras. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * Adding a field means inserting it at the same place in both.
 */
package com.lorrevel.business.picselect;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageVO implements Parcelable {

    private int id; //数据库存储id
    private String path; //文件路径
    private String url; //服务器返回url
    private String compressPath;//压缩图片
    private boolean isSelect=false;  //选中图片

    private boolean isUpload=false;

    private boolean isCheck;

    private boolean isNet;

    /**
     * Starts true, unlike the other flags, and survives parcelling.
     */
    private boolean defaultCheck = true;

    public boolean isDefaultCheck() {
        return defaultCheck;
    }

    public void setDefaultCheck(boolean defaultCheck) {
        this.defaultCheck = defaultCheck;
    }

    public boolean isNet() {
        return isNet;
    }

    public void setNet(boolean isNet) {
        this.isNet = isNet;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public String toString() {
        // Leaves out isCheck, isNet and defaultCheck, so a logged object does not show its full
        // state.
        return "ImageVO{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", url='" + url + '\'' +
                ", isSelect=" + isSelect +
                ", isUpload=" + isUpload +
                ", compressPath='" + compressPath + '\'' +
                '}';
    }


    /**
     * Writes in this order: id, path, url, isSelect, isUpload, compressPath, isCheck, isNet,
     * defaultCheck.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(id);
        parcel.writeString(path);
        parcel.writeString(url);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte)(isSelect? 1 : 0));
        parcel.writeByte((byte)(isUpload? 1 : 0));
        parcel.writeString(compressPath);
        parcel.writeByte((byte)(isCheck? 1 : 0));
        parcel.writeByte((byte)(isNet? 1 : 0));
        parcel.writeByte((byte)(defaultCheck? 1 : 0));
    }

    /**
     * Android looks up this static field by name to rebuild objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ImageVO> CREATOR = new Parcelable.Creator<ImageVO>() {
        //从序列化后的对象中创建原始对象
        @Override
        public ImageVO createFromParcel(Parcel in) {
            return new ImageVO(in);
        }
        //创建指定长度的原始对象数组
        @Override
        public ImageVO[] newArray(int size) {
            return new ImageVO[size];
        }
    };

    /**
     * Reads the fields in exactly the write order, and any nonzero byte becomes true; a mismatch
     * would shift every later field.
     */
    protected ImageVO(Parcel in){
        id = in.readInt();
        path = in.readString();
        url = in.readString();
        isSelect = in.readByte() != 0;
        isUpload = in.readByte() != 0;
        compressPath = in.readString();
        isCheck = in.readByte() != 0;
        isNet = in.readByte() != 0;
        defaultCheck = in.readByte() != 0;
    }

    /**
     * The no-argument constructor leaves id at 0, the strings null and the flags false, except
     * defaultCheck, which stays true.
     */
    public ImageVO() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
