/*
 * Shows a fixed catalogue of insulin preparations as an expandable list of six category groups,
 * each child carrying a generic name and a secondary name. init calls initData, which refills the
 * shared groups list, hands it to ExpandableAdapter and installs a floating header whose title
 * follows the group currently in view. Tapping a child passes its two names to
 * SaveInsulinInjectionActivity and finishes the host activity, so the screen acts as a one-shot
 * picker.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.SaveInsulinInjectionActivity;
import com.zallanor.sibionicscgm.adapter.ExpandableAdapter;
import com.zallanor.sibionicscgm.adapter.entity.ChildBean;
import com.zallanor.sibionicscgm.adapter.entity.GroupBean;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class InjectionFragment extends BaseFragment {
    /**
     * The same list object is given to the adapter and read by the child-click listener, so
     * positions reported by the list view index straight into it.
     */
    private List<GroupBean> groups = new ArrayList<>();
    private ExpandableAdapter adapter;
    /**
     * Assigned by InjectionFragment_ViewBinding from R.id.exPlistView and set back to null by its
     * unbind.
     */
    @BindView(R.id.exPlistView)
    CustomExpandableListView expListView;
    /**
     * Inflated once in initData and kept, so each group change only rewrites its group_title text
     * instead of inflating a new header.
     */
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_injection;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // initInjectionData only appends, so without this clear a second run of initData would
        // show every group twice.
        groups.clear();
        // Fills groups as a side effect; the adapter below reads the groups from that field.
        initInjectionData();
        // Built after the data is in place, so the adapter starts with all six groups.
        adapter = new ExpandableAdapter(groups, getContext());
        expListView.setAdapter(adapter);
        headView = View.inflate(getContext(), R.layout.layout_explan_list_group, null);
        expListView.setHeaderView(headView);
        // 悬浮的分组标题跟随当前可见分组
        expListView.setGroupDataListener(position -> {
            // A negative position is dropped here so getGroup is never asked for an index below
            // zero.
            if (position < 0) return;
            // getGroup hands back an Object, so it is cast to the GroupBean type the adapter was
            // built from.
            GroupBean bean = (GroupBean) adapter.getGroup(position);
            String groupName = bean.getGroupName();
            TextView tv = headView.findViewById(R.id.group_title);
            tv.setText(groupName);
        });

        expListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Works only because the adapter wraps this same groups list: for example
            // groupPosition 1, childPosition 2 selects the third preparation of the short-acting
            // group.
            ChildBean bean = groups.get(groupPosition).getChilds().get(childPosition);
            String childName = bean.getChildName();
            String childSecondName = bean.getChildSecondaryName();
            Intent intent = new Intent(getContext(), SaveInsulinInjectionActivity.class);
            // These extra keys have to match the ones SaveInsulinInjectionActivity reads; the drag
            // type goes as the int 1.
            intent.putExtra("PARAM_INJECTION_CHILD_NAME", childName);
            intent.putExtra("PARAM_INJECTION_CHILD_SECOND_NAME", childSecondName);
            intent.putExtra("PARAM_DRAG_TYPE", 1);
            startActivity(intent);
            // Finishing the host activity takes the picker off the back stack, so going back from
            // the save screen does not land here again.
            getActivity().finish();
            // Returning true tells the list view the click was handled.
            return true;
        });

    }

    /**
     * Builds the groups in display order: rapid-acting analogues (4), short-acting (4),
     * intermediate and long-acting (5), ultra-long-acting (4), premixed (6) and premixed analogues
     * (4), 27 children in all.
     */
    private List<ChildBean> initInjectionData() {
        List<ChildBean> list = new ArrayList<>();
        GroupBean groupBean;
        ChildBean childBean;

        groupBean = new GroupBean();
        groupBean.setGroupName("速（超短）效胰岛素类似物");
        childBean = new ChildBean();
        childBean.setChildName("门冬胰岛素注射液");
        childBean.setChildSecondaryName("诺和锐");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("赖脯胰岛素注射液");
        childBean.setChildSecondaryName("优泌乐");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("谷赖胰岛素注射液");
        childBean.setChildSecondaryName("艾倍得");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("胰岛素注射液");
        childBean.setChildSecondaryName("速效胰岛素（万邦）");
        list.add(childBean);

        // The group keeps this list as its children, so a fresh ArrayList has to follow each
        // setChilds; reusing the old one would pour the next group's children into this group too.
        groupBean.setChilds(list);
        groups.add(groupBean);
        list = new ArrayList<>();

        groupBean = new GroupBean();
        groupBean.setGroupName("短效胰岛素");
        childBean = new ChildBean();
        childBean.setChildName("生物合成人胰岛素R");
        childBean.setChildSecondaryName("诺和灵R");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("重组人胰岛素注射液R");
        childBean.setChildSecondaryName("优泌林R");
        list.add(childBean);

        childBean = new ChildBean();
        // Three children in this group share one generic name, so only the secondary name tells
        // them apart, which is why the click passes both names.
        childBean.setChildName("重组人胰岛素注射液R");
        childBean.setChildSecondaryName("甘舒霖R");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("重组人胰岛素注射液R");
        childBean.setChildSecondaryName("重和林R");
        list.add(childBean);
        groupBean.setChilds(list);
        groups.add(groupBean);
        list = new ArrayList<>();

        groupBean = new GroupBean();
        groupBean.setGroupName("中长效胰岛素");
        childBean = new ChildBean();
        childBean.setChildName("精蛋白生物合成人胰岛素注射液N");
        childBean.setChildSecondaryName("诺和灵N");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白锌重组人胰岛素注射液N");
        childBean.setChildSecondaryName("优泌林N");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("低精蛋白重组人胰岛素注射液N");
        childBean.setChildSecondaryName("甘舒霖N");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白重组人胰岛素注射液N");
        childBean.setChildSecondaryName("重和林N");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白锌胰岛素注射液");
        childBean.setChildSecondaryName("长效胰岛素（万邦）");
        list.add(childBean);
        groupBean.setChilds(list);
        groups.add(groupBean);
        list = new ArrayList<>();

        groupBean = new GroupBean();
        groupBean.setGroupName("超长效胰岛素");
        childBean = new ChildBean();
        childBean.setChildName("甘精胰岛素注射液");
        childBean.setChildSecondaryName("来得时");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("重组甘精胰岛素注射液");
        childBean.setChildSecondaryName("长秀霖");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("地特胰岛素注射液");
        childBean.setChildSecondaryName("诺和平");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("德谷胰岛素");
        childBean.setChildSecondaryName("诺和达");
        list.add(childBean);

        groupBean.setChilds(list);
        groups.add(groupBean);
        list = new ArrayList<>();

        groupBean = new GroupBean();
        groupBean.setGroupName("预混胰岛素");
        childBean = new ChildBean();
        childBean.setChildName("精蛋白生物合成人胰岛素注射液30R");
        childBean.setChildSecondaryName("诺和灵30R");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白生物合成人胰岛素注射液50R");
        childBean.setChildSecondaryName("诺和灵50R");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白锌重组人胰岛素混合注射液70/30");
        childBean.setChildSecondaryName("优泌林70/30");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("30/70混合重组人胰岛素注射液");
        childBean.setChildSecondaryName("甘舒霖30R");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("30/70精蛋白重组人胰岛素注射液");
        childBean.setChildSecondaryName("重和林M30/70");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("50/50混合重组人胰岛素注射液");
        childBean.setChildSecondaryName("甘舒霖50R");
        list.add(childBean);

        groupBean.setChilds(list);
        groups.add(groupBean);
        list = new ArrayList<>();

        groupBean = new GroupBean();
        groupBean.setGroupName("预混胰岛素类似物");
        childBean = new ChildBean();
        childBean.setChildName("门冬胰岛素30注射液");
        childBean.setChildSecondaryName("诺和锐30");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("门冬胰岛素50注射液");
        childBean.setChildSecondaryName("诺和锐50");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白锌重组赖脯胰岛素混合注射液(25R)");
        childBean.setChildSecondaryName("优泌乐25");
        list.add(childBean);

        childBean = new ChildBean();
        childBean.setChildName("精蛋白锌重组赖脯胰岛素混合注射液(50R)");
        childBean.setChildSecondaryName("优泌乐50");
        list.add(childBean);
        groupBean.setChilds(list);
        groups.add(groupBean);
        // The returned list holds only the last group's children; the full catalogue is in groups.
        return list;

    }


}
