/*
 * Carries one finger-blood reading, made of a tag, a timestamp and a glucose value, as a plain
 * mutable object; unlike the Parcelable beans it is neither Parcelable nor Serializable, so it
 * cannot go into an Intent extra as is.
 */
package com.zallanor.sibionicscgm.entity;

/**
 * 指血EventBean.
 *
 */
public class FingerBloodEvent {
    private String tag;  //Before == <转发数据-点>. After == <转发数据-小圆圈>
    private long timeStamp; //时间戳.
    /**
     * A float, so a reading such as 5.6 keeps its decimal part.
     */
    private float bg;   //血糖.

    public FingerBloodEvent(String tag, long timeStamp, float bg) {
        this.tag = tag;
        this.timeStamp = timeStamp;
        this.bg = bg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getBg() {
        return bg;
    }

    public void setBg(float bg) {
        this.bg = bg;
    }

    @Override
    public String toString() {
        return "FingerBloodEvent{" +
                "tag='" + tag + '\'' +
                ", timeStamp=" + timeStamp +
                ", bg=" + bg +
                '}';
    }
}
