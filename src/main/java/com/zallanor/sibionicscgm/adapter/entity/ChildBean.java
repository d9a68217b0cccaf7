/*
 * Plain holder for one child row of an expandable list: a primary and a secondary name, both null
 * until set.
 */
package com.zallanor.sibionicscgm.adapter.entity;

/**
 * 可展开列表的二级条目：通用名与商品名
 */
public class ChildBean {
    private String childName;
    private String childSecondaryName;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildSecondaryName() {
        return childSecondaryName;
    }

    public void setChildSecondaryName(String childSecondaryName) {
        this.childSecondaryName = childSecondaryName;
    }
}
