/*
 * Holds one reminder row of CLOCK_ENTITY as a mutable bean that ClockEntityDao fills from a cursor
 * and reads back through its getters when binding insert and update statements.
 */
package com.zallanor.sibionicscgm.entity.db.entity;

/**
 * Reminder stored by ClockEntityDao for one phone number.
 */
public class ClockEntity {

    /**
     * Null until the row is inserted; ClockEntityDao then sets it from the new row id, and a null
     * id is left unbound so the database picks the value.
     */
    private Long id;
    private String phoneNumber;
    private String time;
    private String name;
    private String rate;    //重复频率
    /**
     * Stored as 1 or 0 in a NOT NULL column, so it can never be null.
     */
    private boolean isActivated;
    private int dayType;    //0:上午 1:中午 2:晚上

    public ClockEntity() {
    }

    /**
     * Argument order follows the column order in which ClockEntityDao.readEntity reads the cursor.
     */
    public ClockEntity(Long id, String phoneNumber, String time, String name, String rate,
            boolean isActivated, int dayType) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.time = time;
        this.name = name;
        this.rate = rate;
        this.isActivated = isActivated;
        this.dayType = dayType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * ClockEntityDao reads this flag through getIsActivated and writes it through setActivated, so
     * both names must stay as they are.
     */
    public boolean getIsActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}
