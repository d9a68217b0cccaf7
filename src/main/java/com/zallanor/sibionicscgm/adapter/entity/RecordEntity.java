/*
 * The icon id and the label are set once in the constructor and are only read through getters.
 */
package com.zallanor.sibionicscgm.adapter.entity;

/**
 * 记录入口：图标与名称
 */
public class RecordEntity {
    private int imgId;
    private String recordName;

    public RecordEntity(int imgId, String recordName) {
        this.imgId = imgId;
        this.recordName = recordName;
    }

    public int getImgId() {
        return imgId;
    }

    public String getRecordName() {
        return recordName;
    }
}
