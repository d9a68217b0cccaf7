/*
 * Plain holder for one group row and its child list. The list is stored by reference and is null
 * until set.
 */
package com.zallanor.sibionicscgm.adapter.entity;

import java.util.List;

/**
 * 可展开列表的一级条目：分组名与其二级条目
 */
public class GroupBean {
    private String groupName;
    private List<ChildBean> childs;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildBean> childs) {
        this.childs = childs;
    }
}
