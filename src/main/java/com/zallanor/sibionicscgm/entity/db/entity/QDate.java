package com.zallanor.sibionicscgm.entity.db.entity;

/**
 * One row of a per-day or per-time query: a date text, a timestamp, a glucose value and a row
 * count.
 */
public class QDate implements Cloneable {
    private static QDate qDate = new QDate();

    private QDate() {}

    public QDate(String date, long timeMills, float glucoseValue, int count) {
        this.date = date;
        this.timeMills = timeMills;
        this.glucoseValue = glucoseValue;
        this.count = count;
    }

    /**
     * Returns a copy of the private prototype, so each call yields a fresh object, as AGPData does.
     */
    public static QDate getInstance() {
        try {
            return (QDate) qDate.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new QDate();
        }
    }

    private String date; //日期
    private long timeMills; //时间戳，毫秒级别
    private float glucoseValue;//葡萄糖值
    private int count; //当天数据条数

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
}
