/*
 * Pairs a tag with a file path string and passes the pair between Android components as a
 * Parcelable.
 */
package com.zallanor.sibionicscgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 导出数据实体类.
 *
 */
public class ExportData implements Parcelable {
    private String tag;   //功能描述
    private String des; //文件地址

    public ExportData(String tag, String des) {
        this.tag = tag;
        this.des = des;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        return "ExportData{" +
                "tag='" + tag + '\'' +
                ", des='" + des + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes tag before des, and the Parcel constructor reads them in that same order; swapping
     * either side would exchange the two values without raising any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.des);
    }

    protected ExportData(Parcel in) {
        this.tag = in.readString();
        this.des = in.readString();
    }

    /**
     * Parcelable.Creator is the same nested interface that the other beans name simply as Creator.
     */
    public static final Parcelable.Creator<ExportData> CREATOR = new Parcelable.Creator<ExportData>() {
        @Override
        public ExportData createFromParcel(Parcel source) {
            return new ExportData(source);
        }

        @Override
        public ExportData[] newArray(int size) {
            return new ExportData[size];
        }
    };
}
