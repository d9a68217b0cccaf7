/*
 * Immutable point set once in the constructor. A flag other than 1 or 2 is stored as given.
 */
package com.zallanor.sibionicscgm.entity;

/**
 * 波动拐点：flag 1 为下降起点（波峰），2 为上升起点（波谷），value 为该点血糖值.
 */
public class WaveBean {
    private final int flag;
    private final float value;

    public WaveBean(int flag, float value) {
        this.flag = flag;
        this.value = value;
    }

    public int getFlag() {
        return flag;
    }

    public float getValue() {
        return value;
    }
}
