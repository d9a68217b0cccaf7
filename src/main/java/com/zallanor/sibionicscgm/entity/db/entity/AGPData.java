/*
 * Holds one glucose reading as a millisecond timestamp, a date string and a glucose value, and can
 * be carried between Android components in a Parcel. Callers get objects through getInstance,
 * which clones a private static prototype built by the private constructor. Nothing in the class
 * changes that prototype, so each copy starts with a zero timestamp, a null date and a zero
 * glucose value.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AGPData implements Cloneable, Parcelable{
    /**
     * Prototype that getInstance copies; it is never handed out itself, so callers cannot alter
     * the defaults that later copies start from.
     */
    private static AGPData agpData = new AGPData();

    private AGPData(){}

    public static AGPData getInstance(){
        try {
            // Object.clone makes a field-by-field copy; with two primitives and an immutable
            // String, the copy shares nothing mutable with the prototype.
            return (AGPData) agpData.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Reached only if cloning is refused, which the Cloneable declaration rules out here;
            // the fresh object matches the prototype's defaults anyway.
            return new AGPData();
        }
    }

    private long timeMills; //时间戳，毫秒级别
    private String date; //时间日期
    private float glucoseValue;//葡萄糖值

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    @Override
    public String toString() {
        return "AGPData{" +
                "timeMills=" + timeMills +
                ", date='" + date + '\'' +
                ", glucoseValue=" + glucoseValue +
                '}';
    }

    /**
     * Reads the three values in the same order writeToParcel writes them; changing one side
     * without the other shifts every later read into the wrong field.
     */
    protected AGPData(Parcel in) {
        timeMills = in.readLong();
        date = in.readString();
        glucoseValue = in.readFloat();
    }

    public static final Creator<AGPData> CREATOR = new Creator<AGPData>() {
        @Override
        public AGPData createFromParcel(Parcel in) {
            return new AGPData(in);
        }

        @Override
        public AGPData[] newArray(int size) {
            return new AGPData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeMills);
        dest.writeString(date);
        dest.writeFloat(glucoseValue);
    }
}
