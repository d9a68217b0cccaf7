/*
 * Holds an int and a name for one body-state entry and moves them across Android Parcels, writing
 * the int first and the string second so that the Parcel constructor reads them back in the same
 * order.
 */
package com.zallanor.sibionicscgm.adapter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Declares Cloneable without overriding clone, so Object.clone would make a field-by-field copy;
 * the int is copied and the name reference is shared, which does no harm because String is
 * immutable.
 */
public class BodyStateBean implements Cloneable,Parcelable {
    private int img;
    private String name;

    public BodyStateBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BodyStateBean{" +
                "img=" + img +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.img);
        dest.writeString(this.name);
    }

    protected BodyStateBean(Parcel in) {
        this.img = in.readInt();
        this.name = in.readString();
    }

    public static final Creator<BodyStateBean> CREATOR = new Creator<BodyStateBean>() {
        @Override
        public BodyStateBean createFromParcel(Parcel source) {
            return new BodyStateBean(source);
        }

        @Override
        public BodyStateBean[] newArray(int size) {
            return new BodyStateBean[size];
        }
    };
}
