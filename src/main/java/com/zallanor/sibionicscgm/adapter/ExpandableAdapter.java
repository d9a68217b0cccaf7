/*
 * Feeds a two-level expandable list from a list of GroupBean, each of which holds its own list of
 * ChildBean. Group and child counts are read straight from that list. Group rows show the group
 * name and an arrow turned 90 degrees when expanded. Child rows show a child's primary and
 * secondary names. All ids are 0 and declared unstable.
 */
package com.zallanor.sibionicscgm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.entity.ChildBean;
import com.zallanor.sibionicscgm.adapter.entity.GroupBean;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

import java.util.List;

/**
 * 可展开的列表adapter
 * 需要实现BaseExpandableListAdapter抽象类来实现其抽象方法
 */

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to build the inflater in the constructor.
     */
    private Context context;

    private List<GroupBean> mDatas;

    /**
     * Created once from the context and reused for every group and child row.
     */
    private LayoutInflater inflater;

    private CustomExpandableListView listView;

    /**
     * 父类集合 数据源
     * 上下文
     *
     * @param list
     * @param context
     */
    public ExpandableAdapter(List<GroupBean> list, Context context) {
        mDatas = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 组元素数量，即一级列表数量
     */
    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    /**
     * 子元素数量其数量受一级条目的影响，即二级列表数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative position returns 0 instead of reaching the list lookup; positions past the
        // end still throw.
        if (groupPosition<0){
            return 0;
        }
        return mDatas.get(groupPosition).getChilds().size();
    }


    /**
     * 根据一级条目position获取list<元素方便获取角标>
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    /**
     * 根据二级条目position获取list 方便获取角标
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getChilds()
                .get(childPosition);
    }

    /**
     * 一级条目Id 方便获取
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child returns id 0, and because hasStableIds is false the list view does
        // not rely on these ids.
        return 0;
    }


    /**
     * 二级条目Id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * 一级条目是否加载固定的数据 什么ID号或者是其他的一些数据
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * 根据设置view为其设置样式填充数据 转化视图
     *
     * @param groupPosition 一级条目position
     * @param isExpanded    是否展开
     * @param convertView   convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Tag 0 marks a view built here as a group row. A recycled view is reused only when it
        // carries that tag; otherwise a fresh group layout is inflated and tagged.
        if (convertView == null || ((Integer) convertView.getTag() != 0)) {
            convertView = inflater.inflate(R.layout.layout_explan_list_group, null);
            convertView.setTag(0);
        }
        TextView tvTitle = convertView.findViewById(R.id.group_title);
        ImageView ivRight = convertView.findViewById(R.id.ivRight);
        // 设置是否展开一 二级条目 并且填充数据
        if (isExpanded) {
            // 展开
            tvTitle.setText(mDatas.get(groupPosition).getGroupName());
            // Both branches set the same arrow image and differ only in rotation, 90 degrees
            // expanded and 0 collapsed. The rotation is set on every bind so a recycled row never
            // keeps the wrong angle.
            ivRight.setImageResource(R.mipmap.arrow_right_h );
            ivRight.setRotation(90);
        } else {
            tvTitle.setText(mDatas.get(groupPosition).getGroupName());
            ivRight.setImageResource(R.mipmap.arrow_right_h);
            ivRight.setRotation(0);
        }
        return convertView;
    }

    /**
     * @param groupPosition 一级条目position
     * @param childPosition 二级条目是position
     * @param isLastChild   是否是最后一条
     * @param convertView   convertView
     * @param parent
     * @return 填充内容参照一级条目
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Child views are reused without a tag check, and both text fields are set on every bind
        // so no stale text remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_explan_list_child, null);

        }
        TextView tvTitle = convertView.findViewById(R.id.child_title);
        ChildBean childBean = mDatas.get(groupPosition).getChilds()
                .get(childPosition);
        tvTitle.setText(childBean.getChildName());

        TextView tvSecondName = convertView.findViewById(R.id.child_second_title);
        tvSecondName.setText(childBean.getChildSecondaryName());

        return convertView;
    }

    /**
     * @param groupPosition 一级条目position
     * @param childPosition 二级条目position
     * @return 是否选中某一个二级菜单
     */
    @Override
    public boolean isChildSelectable (int groupPosition, int childPosition) {
        // Returning true lets a child click reach the list's child-click listener.
        return true;
    }

}
