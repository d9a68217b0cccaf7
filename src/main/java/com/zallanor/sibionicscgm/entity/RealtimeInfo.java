/*
 * Holds a snapshot of real-time glucose figures, an update-time string and five floats, and moves
 * it across Android Parcels. The no-arg constructor leaves the string null and each float at 0,
 * and the setters fill the values in; writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.zallanor.sibionicscgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实时信息bean.
 *
 */
public class RealtimeInfo implements Parcelable {
    private String recentUseTime;  //更新时间.
    private float bgMaxValue; //最高血糖值.
    private float bgMinValue; //最低血糖值.
    private float bgLage; //最高血糖值对应时间.
    private float bgReachRate; //达标率.
    private float bgRoc; //血糖值变化.

    public String getRecentUseTime() {
        return recentUseTime;
    }

    public void setRecentUseTime(String recentUseTime) {
        this.recentUseTime = recentUseTime;
    }

    public float getBgMaxValue() {
        return bgMaxValue;
    }

    public void setBgMaxValue(float bgMaxValue) {
        this.bgMaxValue = bgMaxValue;
    }

    public float getBgMinValue() {
        return bgMinValue;
    }

    public void setBgMinValue(float bgMinValue) {
        this.bgMinValue = bgMinValue;
    }

    /**
     * The setter and getter for bgLage have different names, setBgLage and getBgLarge, so a caller
     * looking for getBgLage finds nothing; both work on the same field.
     */
    public void setBgLage(float bgLage){
        this .bgLage = bgLage;
    }
    public float getBgLarge(){
        return  bgLage;
    }

    public float getBgReachRate() {
        return bgReachRate;
    }

    public void setBgReachRate(float bgReachRate) {
        this.bgReachRate = bgReachRate;
    }


    public float getBgRoc() {
        return bgRoc;
    }

    public void setBgRoc(float bgRoc) {
        this.bgRoc = bgRoc;
    }

    @Override
    public String toString() {
        return "RealtimeInfo{" +
                "recentUseTime='" + recentUseTime + '\'' +
                ", bgMaxValue=" + bgMaxValue +
                ", bgMinValue=" + bgMinValue +
                ", bgLage=" + bgLage +
                ", bgReachRate=" + bgReachRate +
                ", bgRoc=" + bgRoc +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes recentUseTime first, then bgMaxValue, bgMinValue, bgLage, bgReachRate and bgRoc.
     * Because five floats follow one another, a swap in either method would not fail but would
     * silently put one value into another's field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recentUseTime);
        dest.writeFloat(this.bgMaxValue);
        dest.writeFloat(this.bgMinValue);
        dest.writeFloat(this.bgLage);
        dest.writeFloat(this.bgReachRate);
        dest.writeFloat(this.bgRoc);
    }

    /**
     * Apart from the Parcel constructor, this is the only constructor, so every value comes from
     * the setters.
     */
    public RealtimeInfo() {
    }

    protected RealtimeInfo(Parcel in) {
        this.recentUseTime = in.readString();
        this.bgMaxValue = in.readFloat();
        this.bgMinValue = in.readFloat();
        this.bgLage = in.readFloat();
        this.bgReachRate = in.readFloat();
        this.bgRoc = in.readFloat();
    }

    public static final Creator<RealtimeInfo> CREATOR = new Creator<RealtimeInfo>() {
        @Override
        public RealtimeInfo createFromParcel(Parcel source) {
            return new RealtimeInfo(source);
        }

        @Override
        public RealtimeInfo[] newArray(int size) {
            return new RealtimeInfo[size];
        }
    };
}
