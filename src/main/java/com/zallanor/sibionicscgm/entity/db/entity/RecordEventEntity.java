/*
 * Holds one recorded event: a name, model, brand, device and phone texts, start and end times kept
 * both as text and as long values, a linked glucose index, a usage amount with its unit, a period
 * and an upload flag. RecordEventEntityDao builds it through the full constructor when reading a
 * row and reads the getters when writing one, then sets id after an insert.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

/**
 * One life event (meal, medicine, insulin, sport, sleep, body state, finger stick) stored by
 * RecordEventEntityDao. Times are "yyyy-MM-dd HH:mm" texts.
 */
public class RecordEventEntity {

    /**
     * Null until the row is inserted; the DAO's hasKey treats null as not yet stored.
     */
    private Long id;
    private String name;       //事件名称
    private String model;
    private String brand;
    private String macAddress;
    private String phoneNumber;
    private String startTime;
    private String endTime;
    /**
     * Kept beside the text times; nothing here keeps the two in step, so setting one leaves the
     * other unchanged.
     */
    private long startTimeMills;
    private long endTimeMills;
    private int glucoseLeftIndex;   //对应血糖的PM_ID
    private float usage;       //用量，指血时为血糖值
    private String unit;
    private int period;
    /**
     * -1 marks an event not yet sent; DBManager picks up only rows still at -1.
     */
    private int upload = -1;

    /**
     * Leaves upload at -1, every other number at 0 and every text null.
     */
    public RecordEventEntity() {
    }

    /**
     * Used by the DAO when reading a row; upload takes the stored value, so the -1 default applies
     * only to objects built with the no-arg constructor.
     */
    public RecordEventEntity(Long id, String name, String model, String brand, String macAddress,
            String phoneNumber, String startTime, String endTime, long startTimeMills,
            long endTimeMills, int glucoseLeftIndex, float usage, String unit, int period,
            int upload) {
        this.id = id;
        this.name = name;
        this.model = model;
        this.brand = brand;
        this.macAddress = macAddress;
        this.phoneNumber = phoneNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
        this.glucoseLeftIndex = glucoseLeftIndex;
        this.usage = usage;
        this.unit = unit;
        this.period = period;
        this.upload = upload;
    }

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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartTimeMills() {
        return startTimeMills;
    }

    public void setStartTimeMills(long startTimeMills) {
        this.startTimeMills = startTimeMills;
    }

    public long getEndTimeMills() {
        return endTimeMills;
    }

    public void setEndTimeMills(long endTimeMills) {
        this.endTimeMills = endTimeMills;
    }

    public int getGlucoseLeftIndex() {
        return glucoseLeftIndex;
    }

    public void setGlucoseLeftIndex(int glucoseLeftIndex) {
        this.glucoseLeftIndex = glucoseLeftIndex;
    }

    public float getUsage() {
        return usage;
    }

    public void setUsage(float usage) {
        this.usage = usage;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * Changes only this object; the stored row keeps its old value until the entity is updated
     * through the DAO.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * Leaves out model, brand, macAddress, phoneNumber, both long times and period, so two
     * different events can print identically.
     */
    @Override
    public String toString() {
        return "RecordEventEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", glucoseLeftIndex=" + glucoseLeftIndex +
                ", usage=" + usage +
                ", unit='" + unit + '\'' +
                ", upload=" + upload +
                '}';
    }
}
