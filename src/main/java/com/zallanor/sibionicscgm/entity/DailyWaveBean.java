/*
 * Holds a date, an image suffix and a pie-chart key as strings and moves them across Android
 * Parcels. writeToParcel and the Parcel constructor must keep the same date, imageSuffix, pieName
 * order, because a Parcel is read by position, not by name.
 */
package com.zallanor.sibionicscgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日波动实体类.
 *
 */
public class DailyWaveBean implements Parcelable{
    private  String date; //日期
    private  String imageSuffix; //图片地址
    private String pieName;   //饼状图Key

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.imageSuffix);
        dest.writeString(this.pieName);
    }

    /**
     * Leaves all three fields null until the setters run; writeString accepts null and readString
     * returns it as null, so an unfilled bean still round-trips.
     */
    public DailyWaveBean() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public void setImageSuffix(String imageSuffix) {
        this.imageSuffix = imageSuffix;
    }

    public String getPieName() {
        return pieName;
    }

    public void setPieName(String pieName) {
        this.pieName = pieName;
    }

    public DailyWaveBean(String date, String imageSuffix,String pieName) {
        this.date = date;
        this.imageSuffix = imageSuffix;
        this.pieName = pieName;
    }

    @Override
    public String toString() {
        return "DailyWaveBean{" +
                "date='" + date + '\'' +
                ", imageSuffix='" + imageSuffix + '\'' +
                ", pieName='" + pieName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DailyWaveBean(Parcel in) {
        this.date = in.readString();
        this.imageSuffix = in.readString();
        this.pieName = in.readString();
    }

    /**
     * Android builds instances through this field, which must be public, static and named exactly
     * CREATOR; newArray returns an array whose slots are all null.
     */
    public static final Creator<DailyWaveBean> CREATOR = new Creator<DailyWaveBean>() {
        @Override
        public DailyWaveBean createFromParcel(Parcel source) {
            return new DailyWaveBean(source);
        }

        @Override
        public DailyWaveBean[] newArray(int size) {
            return new DailyWaveBean[size];
        }
    };
}
