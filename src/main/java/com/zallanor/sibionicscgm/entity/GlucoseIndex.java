/*
 * Holds one set of glucose display settings (a name, a unit, two range bounds, two floats, two
 * flags and eight per-meal strings) and moves it across Android Parcels. A static prototype sits
 * behind the class: getGlucoseIndex hands out that shared object, getInstance hands out a copy of
 * it, and setGlucoseIndex swaps in a new prototype. Callers who want an object of their own to
 * edit should use getInstance, because edits made through getGlucoseIndex change what every later
 * copy starts from.
 */
package com.zallanor.sibionicscgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GlucoseIndex
        implements
        Parcelable, Cloneable {
    /**
     * Created when the class loads, so getInstance works before setGlucoseIndex is ever called;
     * its strings start null, its floats 0, isNight false and isColorChanged true.
     */
    private static GlucoseIndex glucoseIndex = new GlucoseIndex();
    private String name  ;  //日期
    private String unit  ;
    /**
     * The range bounds are strings, not numbers, and are stored and parcelled exactly as given.
     */
    private String LRange  ;
    private String RRange ;
    private float value;    //无效血糖值.
    private boolean isNight;  //是否显示圆点.
    private float mbg;
    //指标是否需要改变, 默认true
    private boolean isColorChanged = true;
 //早餐前
    private String breakfastBefore ;
    //早餐后
    private String breakfastAfter ;
    //午餐前
    private String lunchBefore ;
    //午餐后
    private String lunchAfter ;
    //晚餐前
    private String dinnerBefore;
    //晚餐后
    private String dinnerAfter;
    //睡前
    private String sleepBefore ;
    //睡后
    private String sleepAfter ;

    public GlucoseIndex() {
    }

    public boolean isColorChanged() {
        return isColorChanged;
    }

    public void setColorChanged(boolean colorChanged) {
        isColorChanged = colorChanged;
    }

    public static GlucoseIndex getGlucoseIndex() {
        return glucoseIndex;
    }

    /**
     * Copies the prototype with Object.clone, which the class allows by implementing Cloneable.
     * The copy is shallow, but every field is a primitive or an immutable String, so changing the
     * copy never touches the prototype. The local variable shadows the static field, which is why
     * the static one is named through the class. If the prototype has been set to null, the clone
     * call throws a NullPointerException, which this catch does not handle.
     */
    public static GlucoseIndex getInstance() {
        GlucoseIndex glucoseIndex = null;
        try {
            glucoseIndex = (GlucoseIndex)GlucoseIndex.glucoseIndex.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning fails, the caller still gets an object, but a default one that carries
            // none of the prototype's values.
            glucoseIndex = new GlucoseIndex();
        }
        return glucoseIndex;
    }

    /**
     * Stores the given object itself, not a copy, so later changes to it show up in every
     * getInstance copy taken afterwards.
     */
    public static void setGlucoseIndex(GlucoseIndex glucoseIndex) {
        GlucoseIndex.glucoseIndex = glucoseIndex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLRange() {
        return LRange;
    }

    public void setLRange(String LRange) {
        this.LRange = LRange;
    }

    public String getRRange() {
        return RRange;
    }

    public void setRRange(String RRange) {
        this.RRange = RRange;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isNight() {
        return isNight;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public float getMbg() {
        return mbg;
    }

    public void setMbg(float mbg) {
        this.mbg = mbg;
    }

    public String getBreakfastBefore() {
        return breakfastBefore;
    }

    public void setBreakfastBefore(String breakfastBefore) {
        this.breakfastBefore = breakfastBefore;
    }

    public String getBreakfastAfter() {
        return breakfastAfter;
    }

    public void setBreakfastAfter(String breakfastAfter) {
        this.breakfastAfter = breakfastAfter;
    }

    public String getLunchBefore() {
        return lunchBefore;
    }

    public void setLunchBefore(String lunchBefore) {
        this.lunchBefore = lunchBefore;
    }

    public String getLunchAfter() {
        return lunchAfter;
    }

    public void setLunchAfter(String lunchAfter) {
        this.lunchAfter = lunchAfter;
    }

    public String getDinnerBefore() {
        return dinnerBefore;
    }

    public void setDinnerBefore(String dinnerBefore) {
        this.dinnerBefore = dinnerBefore;
    }

    public String getDinnerAfter() {
        return dinnerAfter;
    }

    public void setDinnerAfter(String dinnerAfter) {
        this.dinnerAfter = dinnerAfter;
    }

    public String getSleepBefore() {
        return sleepBefore;
    }

    public void setSleepBefore(String sleepBefore) {
        this.sleepBefore = sleepBefore;
    }

    public String getSleepAfter() {
        return sleepAfter;
    }

    public void setSleepAfter(String sleepAfter) {
        this.sleepAfter = sleepAfter;
    }

    @Override
    public String toString() {
        return "GlucoseIndex{" +
                "name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", LRange='" + LRange + '\'' +
                ", RRange='" + RRange + '\'' +
                ", value=" + value +
                ", isNight=" + isNight +
                ", mbg=" + mbg +
                ", isColorChanged=" + isColorChanged +
                ", breakfastBefore='" + breakfastBefore + '\'' +
                ", breakfastAfter='" + breakfastAfter + '\'' +
                ", lunchBefore='" + lunchBefore + '\'' +
                ", lunchAfter='" + lunchAfter + '\'' +
                ", dinnerBefore='" + dinnerBefore + '\'' +
                ", dinnerAfter='" + dinnerAfter + '\'' +
                ", sleepBefore='" + sleepBefore + '\'' +
                ", sleepAfter='" + sleepAfter + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values, with the two booleans as single bytes: 1 for true and 0 for false.
     * The Parcel constructor must read them in exactly this order, so a new field has to be added
     * at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.LRange);
        dest.writeString(this.RRange);
        dest.writeFloat(this.value);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mbg);
        dest.writeByte(this.isColorChanged ? (byte) 1 : (byte) 0);
        dest.writeString(this.breakfastBefore);
        dest.writeString(this.breakfastAfter);
        dest.writeString(this.lunchBefore);
        dest.writeString(this.lunchAfter);
        dest.writeString(this.dinnerBefore);
        dest.writeString(this.dinnerAfter);
        dest.writeString(this.sleepBefore);
        dest.writeString(this.sleepAfter);
    }

    protected GlucoseIndex(Parcel in) {
        this.name = in.readString();
        this.unit = in.readString();
        this.LRange = in.readString();
        this.RRange = in.readString();
        this.value = in.readFloat();
        this.isNight = in.readByte() != 0;
        this.mbg = in.readFloat();
        // Any nonzero byte reads as true. The field's initial true is replaced by whatever value
        // was parcelled.
        this.isColorChanged = in.readByte() != 0;
        this.breakfastBefore = in.readString();
        this.breakfastAfter = in.readString();
        this.lunchBefore = in.readString();
        this.lunchAfter = in.readString();
        this.dinnerBefore = in.readString();
        this.dinnerAfter = in.readString();
        this.sleepBefore = in.readString();
        this.sleepAfter = in.readString();
    }

    /**
     * Objects rebuilt from a Parcel are separate from the static prototype and do not replace it
     * unless they are passed to setGlucoseIndex.
     */
    public static final Creator<GlucoseIndex> CREATOR = new Creator<GlucoseIndex>() {
        @Override
        public GlucoseIndex createFromParcel(Parcel source) {
            return new GlucoseIndex(source);
        }

        @Override
        public GlucoseIndex[] newArray(int size) {
            return new GlucoseIndex[size];
        }
    };
}
