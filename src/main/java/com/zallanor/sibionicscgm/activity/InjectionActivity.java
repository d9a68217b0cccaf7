/*
 * Shows a fixed catalogue of insulin preparations in an expandable list and hands the entry the
 * user taps to SaveInsulinInjectionActivity. init sets up the title bar and calls initData.
 * initData builds the catalogue with initInjectionData, gives it to ExpandableAdapter, attaches a
 * header view whose title follows the group position the list reports, and installs a child-click
 * handler. The click handler reads from the same group list the adapter was given, so the
 * positions the list reports index straight into it. The childs field is working state that
 * initInjectionData fills and then replaces once for each group.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.ExpandableAdapter;
import com.zallanor.sibionicscgm.adapter.entity.ChildBean;
import com.zallanor.sibionicscgm.adapter.entity.GroupBean;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class InjectionActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack) TextView tvLoginBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.exPlistView) CustomExpandableListView expListView;

    private ExpandableAdapter adapter;
    private View headView;
    /**
     * Holds the children of the group currently being built in initInjectionData. It starts as the
     * first group's list and is swapped for a new list after each group is attached.
     */
    private List<ChildBean> childs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_injection;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.insulinInjection);
        initData();
    }

    private void initData() {
        // The child-click lambda below captures this list and indexes it with the positions the
        // list view reports. It must therefore be the same instance the adapter displays.
        final List<GroupBean> list = initInjectionData();
        adapter = new ExpandableAdapter(list, this);
        expListView.setAdapter(adapter);
        // Inflated with a null parent, so it belongs to no layout until it is handed to the custom
        // list view as its header.
        headView = View.inflate(this, R.layout.layout_explan_list_group, null);
        expListView.setHeaderView(headView);
        // A negative position is dropped before getGroup is called. Any other position puts that
        // group's name into the header's group_title; for example, position 1 shows the second
        // group, the short-acting insulins.
        expListView.setGroupDataListener(pos -> {
            if (pos < 0) {
                return;
            }
            String text = ((GroupBean) adapter.getGroup(pos)).getGroupName();
            ((TextView) headView.findViewById(R.id.group_title)).setText(text);
        });
        expListView.setOnChildClickListener((parent, v,
                                             groupPosition, childPosition, id) -> {

            // Both positions index the captured list directly. For example, groupPosition 2 and
            // childPosition 4 give the fifth entry of the third group.
            ChildBean childBean = list.get(groupPosition).getChilds().get(childPosition);
            String childName = childBean.getChildName();
            String childSecondName = childBean.getChildSecondaryName();
            // The full name and the secondary name are both forwarded. Some children share a full
            // name and differ only in their secondary name, so the save screen needs both to tell
            // them apart.
            Intent intent = new Intent(this, SaveInsulinInjectionActivity.class);
            intent.putExtra("PARAM_INJECTION_CHILD_NAME", childName);
            intent.putExtra("PARAM_INJECTION_CHILD_SECOND_NAME", childSecondName);
            intent.putExtra("PARAM_DRAG_TYPE", 1);
            startActivity(intent);
            // finish drops this picker, so going back from the save screen does not return to it.
            finish();
            // Returning true tells ExpandableListView the child click has been handled.
            return true;
        });
    }

    /**
     * Builds six groups in display order, holding 4, 4, 5, 4, 6 and 4 children. The groups are the
     * insulin classes: rapid-acting analogues, short-acting, intermediate/long-acting,
     * ultra-long-acting, premixed and premixed analogues. Each child gets a full name and a
     * secondary name. In the second group, three children have the same full name and differ only
     * in the secondary name.
     */
    private List<GroupBean> initInjectionData() {
        List<GroupBean> groupList = new ArrayList<>();
        GroupBean groupBean = new GroupBean();
        groupBean.setGroupName("速（超短）效胰岛素类似物");

        ChildBean childBean = new ChildBean();
        childBean.setChildName("门冬胰岛素注射液");
        childBean.setChildSecondaryName("诺和锐");
        childs.add(childBean);

        ChildBean childBean_ = new ChildBean();
        childBean_.setChildName("赖脯胰岛素注射液");
        childBean_.setChildSecondaryName("优泌乐");
        childs.add(childBean_);

        ChildBean childBean__ = new ChildBean();
        childBean__.setChildName("谷赖胰岛素注射液");
        childBean__.setChildSecondaryName("艾倍得");
        childs.add(childBean__);

        ChildBean childBean___ = new ChildBean();
        childBean___.setChildName("胰岛素注射液");
        childBean___.setChildSecondaryName("速效胰岛素（万邦）");
        childs.add(childBean___);

        groupBean.setChilds(childs);
        groupList.add(groupBean);

        // A new list is created rather than reusing the old one. Otherwise the next group's
        // children would be added to the list just passed to setChilds.
        childs = new ArrayList<>();

        GroupBean groupBean1 = new GroupBean();
        groupBean1.setGroupName("短效胰岛素");

        ChildBean childBean1 = new ChildBean();
        childBean1.setChildName("生物合成人胰岛素R");
        childBean1.setChildSecondaryName("诺和灵R");
        childs.add(childBean1);

        ChildBean childBean1_ = new ChildBean();
        childBean1_.setChildName("重组人胰岛素注射液R");
        childBean1_.setChildSecondaryName("优泌林R");
        childs.add(childBean1_);

        ChildBean childBean1__ = new ChildBean();
        childBean1__.setChildName("重组人胰岛素注射液R");
        childBean1__.setChildSecondaryName("甘舒霖R");
        childs.add(childBean1__);

        ChildBean childBean1___ = new ChildBean();
        childBean1___.setChildName("重组人胰岛素注射液R");
        childBean1___.setChildSecondaryName("重和林R");
        childs.add(childBean1___);

        groupBean1.setChilds(childs);

        groupList.add(groupBean1);

        childs = new ArrayList<>();

        GroupBean groupBean2 = new GroupBean();
        groupBean2.setGroupName("中长效胰岛素");

        ChildBean childBean2 = new ChildBean();
        childBean2.setChildName("精蛋白生物合成人胰岛素注射液N");
        childBean2.setChildSecondaryName("诺和灵N");
        childs.add(childBean2);

        ChildBean childBean2_ = new ChildBean();
        childBean2_.setChildName("精蛋白锌重组人胰岛素注射液N");
        childBean2_.setChildSecondaryName("优泌林N");
        childs.add(childBean2_);

        ChildBean childBean2__ = new ChildBean();
        childBean2__.setChildName("低精蛋白重组人胰岛素注射液N");
        childBean2__.setChildSecondaryName("甘舒霖N");
        childs.add(childBean2__);

        ChildBean childBean2___ = new ChildBean();
        childBean2___.setChildName("精蛋白重组人胰岛素注射液N");
        childBean2___.setChildSecondaryName("重和林N");
        childs.add(childBean2___);

        ChildBean childBean2____ = new ChildBean();
        childBean2____.setChildName("精蛋白锌胰岛素注射液");
        childBean2____.setChildSecondaryName("长效胰岛素（万邦）");
        childs.add(childBean2____);

        groupBean2.setChilds(childs);

        groupList.add(groupBean2);

        childs = new ArrayList<>();

        GroupBean groupBean3 = new GroupBean();
        groupBean3.setGroupName("超长效胰岛素");

        ChildBean childBean3 = new ChildBean();
        childBean3.setChildName("甘精胰岛素注射液");
        childBean3.setChildSecondaryName("来得时");
        childs.add(childBean3);

        ChildBean childBean3_ = new ChildBean();
        childBean3_.setChildName("重组甘精胰岛素注射液");
        childBean3_.setChildSecondaryName("长秀霖");
        childs.add(childBean3_);

        ChildBean childBean3__ = new ChildBean();
        childBean3__.setChildName("地特胰岛素注射液");
        childBean3__.setChildSecondaryName("诺和平");
        childs.add(childBean3__);

        ChildBean childBean3___ = new ChildBean();
        childBean3___.setChildName("德谷胰岛素");
        childBean3___.setChildSecondaryName("诺和达");
        childs.add(childBean3___);

        groupBean3.setChilds(childs);

        groupList.add(groupBean3);

        childs = new ArrayList<>();

        GroupBean groupBean4 = new GroupBean();
        groupBean4.setGroupName("预混胰岛素");

        ChildBean childBean4 = new ChildBean();
        childBean4.setChildName("精蛋白生物合成人胰岛素注射液30R");
        childBean4.setChildSecondaryName("诺和灵30R");
        childs.add(childBean4);

        ChildBean childBean4_ = new ChildBean();
        childBean4_.setChildName("精蛋白生物合成人胰岛素注射液50R");
        childBean4_.setChildSecondaryName("诺和灵50R");
        childs.add(childBean4_);

        ChildBean childBean4__ = new ChildBean();
        childBean4__.setChildName("精蛋白锌重组人胰岛素混合注射液70/30");
        childBean4__.setChildSecondaryName("优泌林70/30");
        childs.add(childBean4__);

        ChildBean childBean4___ = new ChildBean();
        childBean4___.setChildName("30/70混合重组人胰岛素注射液");
        childBean4___.setChildSecondaryName("甘舒霖30R");
        childs.add(childBean4___);

        ChildBean childBean4____ = new ChildBean();
        childBean4____.setChildName("30/70精蛋白重组人胰岛素注射液");
        childBean4____.setChildSecondaryName("重和林M30/70");
        childs.add(childBean4____);

        ChildBean childBean4_____ = new ChildBean();
        childBean4_____.setChildName("50/50混合重组人胰岛素注射液");
        childBean4_____.setChildSecondaryName("甘舒霖50R");
        childs.add(childBean4_____);

        groupBean4.setChilds(childs);
        groupList.add(groupBean4);

        childs = new ArrayList<>();

        GroupBean groupBean5 = new GroupBean();
        groupBean5.setGroupName("预混胰岛素类似物");

        final ChildBean childBean5 = new ChildBean();
        childBean5.setChildName("门冬胰岛素30注射液");
        childBean5.setChildSecondaryName("诺和锐30");
        childs.add(childBean5);

        ChildBean childBean5_ = new ChildBean();
        childBean5_.setChildName("门冬胰岛素50注射液");
        childBean5_.setChildSecondaryName("诺和锐50");
        childs.add(childBean5_);

        ChildBean childBean5__ = new ChildBean();
        childBean5__.setChildName("精蛋白锌重组赖脯胰岛素混合注射液(25R)");
        childBean5__.setChildSecondaryName("优泌乐25");
        childs.add(childBean5__);

        ChildBean childBean5___ = new ChildBean();
        childBean5___.setChildName("精蛋白锌重组赖脯胰岛素混合注射液(50R)");
        childBean5___.setChildSecondaryName("优泌乐50");
        childs.add(childBean5___);

        groupBean5.setChilds(childs);
        groupList.add(groupBean5);
        return groupList;
    }

    /**
     * Only the back view is bound to this handler, so the switch has a single case, which closes
     * the screen.
     */
    @OnClick(R.id.tv_loginBack) void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }
}
