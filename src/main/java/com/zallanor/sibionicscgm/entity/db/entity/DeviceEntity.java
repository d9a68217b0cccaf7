/*
 * Holds one device row for DeviceEntityDao and can be passed between Android components as a
 * Parcelable. writeToParcel writes it field by field, and the Parcel constructor reads the fields
 * back in the same order.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Sensor stored by DeviceEntityDao and sent to the server with an expose-only Gson, so only the
 * @Expose fields travel; id and upload stay local.
 */
public class DeviceEntity implements Parcelable {

    /**
     * A Long so it can be null before a row exists; the parcel code uses writeValue and readValue
     * so that null survives the trip.
     */
    private Long id;
    @Expose
    private String name;
    @Expose
    private String macAddress;
    @Expose
    private String phoneNumber;
    private int upload;  //1:已绑定 -1:未上传

    public DeviceEntity() {
    }

    public DeviceEntity(Long id, String name, String macAddress, String phoneNumber, int upload) {
        this.id = id;
        this.name = name;
        this.macAddress = macAddress;
        this.phoneNumber = phoneNumber;
        this.upload = upload;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DeviceEntity(Parcel in) {
        // readValue with the Long class loader restores either a Long or null; the next four reads
        // must follow writeToParcel's order exactly, or fields would swap.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        macAddress = in.readString();
        phoneNumber = in.readString();
        upload = in.readInt();
    }

    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel in) {
            return new DeviceEntity(in);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in DeviceEntity(Parcel); adding a field means
        // adding it at the same place in both.
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(macAddress);
        dest.writeString(phoneNumber);
        dest.writeInt(upload);
    }
}
