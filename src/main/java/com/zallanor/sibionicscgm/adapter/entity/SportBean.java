/*
 * Sport option passed between screens as a Parcelable; its three fields are fixed at construction.
 */
package com.zallanor.sibionicscgm.adapter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运动类型：图标、名称与每单位消耗的千卡
 */
public class SportBean implements Parcelable {
    private int img;
    private String name;
    private float kcal;

    public SportBean(int img, String name, float kcal) {
        this.img = img;
        this.name = name;
        this.kcal = kcal;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public float getKcal() {
        return kcal;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order img, name, kcal must match the read order in the Parcel constructor, or
        // fields come back shifted.
        dest.writeInt(this.img);
        dest.writeString(this.name);
        dest.writeFloat(this.kcal);
    }

    protected SportBean(Parcel in) {
        this.img = in.readInt();
        this.name = in.readString();
        this.kcal = in.readFloat();
    }

    /**
     * Android uses this CREATOR to rebuild the bean on the receiving side; newArray serves typed
     * array unparceling.
     */
    public static final Creator<SportBean> CREATOR = new Creator<SportBean>() {
        @Override
        public SportBean createFromParcel(Parcel source) {
            return new SportBean(source);
        }

        @Override
        public SportBean[] newArray(int size) {
            return new SportBean[size];
        }
    };
}
