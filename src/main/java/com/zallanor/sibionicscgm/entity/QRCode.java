/*
 * Holds what identifies one CGM sensor (a name, an address string, a password and a sensitivity)
 * and passes it between Android components as a Parcelable. The constructors that leave out the
 * password keep the field's default value, while the four-argument constructor and the Parcel
 * constructor replace it.
 */
package com.zallanor.sibionicscgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码实体类.
 *
 */
public class QRCode implements Parcelable {
    private String cgmName; //cgm名字.
    private String cgmMac;   //cgm的Mac地址
    /**
     * This default survives the no-arg, two-argument and three-argument constructors; passing null
     * to the four-argument constructor or to setCgmPwd clears it.
     */
    private String cgmPwd = "123456";  //cgm 密码 默认123456
    private float sensitivity; //cgm的敏度

    public QRCode() {
    }

    /**
     * Leaves cgmMac null; a later setCgmMac call, or the three-argument form, is needed to fill
     * it.
     */
    public QRCode(String cgmName, float sensitivity) {
        this.cgmName = cgmName;
        this.sensitivity = sensitivity;
    }


    public QRCode(String cgmName, String cgmMac, float sensitivity) {
        this.cgmName = cgmName;
        this.cgmMac = cgmMac;
        this.sensitivity = sensitivity;
    }

    public QRCode(String cgmName, String cgmMac, String cgmPwd, float sensitivity) {
        this.cgmName = cgmName;
        this.cgmMac = cgmMac;
        this.cgmPwd = cgmPwd;
        this.sensitivity = sensitivity;
    }

    public String getCgmName() {
        return cgmName;
    }

    public void setCgmName(String cgmName) {
        this.cgmName = cgmName;
    }

    public String getCgmMac() {
        return cgmMac;
    }

    public void setCgmMac(String cgmMac) {
        this.cgmMac = cgmMac;
    }

    public String getCgmPwd() {
        return cgmPwd;
    }

    public void setCgmPwd(String cgmPwd) {
        this.cgmPwd = cgmPwd;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        return "QRCode{" +
                "cgmName='" + cgmName + '\'' +
                ", cgmMac='" + cgmMac + '\'' +
                ", cgmPwd='" + cgmPwd + '\'' +
                ", sensitivity=" + sensitivity +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is name, address, password, then sensitivity; the Parcel constructor reads in the
     * same order, and a null string written here comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cgmName);
        dest.writeString(this.cgmMac);
        dest.writeString(this.cgmPwd);
        dest.writeFloat(this.sensitivity);
    }

    /**
     * Reads the password from the Parcel, so even a parcelled null replaces the field's default.
     */
    protected QRCode(Parcel in) {
        this.cgmName = in.readString();
        this.cgmMac = in.readString();
        this.cgmPwd = in.readString();
        this.sensitivity = in.readFloat();
    }

    public static final Creator<QRCode> CREATOR = new Creator<QRCode>() {
        @Override
        public QRCode createFromParcel(Parcel source) {
            return new QRCode(source);
        }

        @Override
        public QRCode[] newArray(int size) {
            return new QRCode[size];
        }
    };
}
