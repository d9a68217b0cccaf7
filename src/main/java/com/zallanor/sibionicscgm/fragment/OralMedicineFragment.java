/*
 * Builds a two-level, fixed list of diabetes medicines and lets the user pick one entry to carry
 * forward. init calls initData, which gets ten groups from initOralMedicineData, wraps them in an
 * ExpandableAdapter and sets that adapter on the bound list view. initData then attaches a header
 * view whose title follows a group position reported by the list view, and a child-click handler.
 * The click handler reads the same groups list that backs the adapter, sends the chosen entry's
 * two names to SaveInsulinInjectionActivity and finishes the host activity. The childs field is
 * shared scratch state that initOralMedicineData fills and swaps while it builds each group.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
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

/**
 * 口服药物
 */
public class OralMedicineFragment extends BaseFragment{

    /**
     * Injected by ButterKnife, so it is null until the views are bound; init, and every listener
     * set from it, must run only after binding, or setAdapter would throw.
     */
    @BindView(R.id.exPlistView)
    CustomExpandableListView expListView;
    /**
     * Created once in initData and read later by the group-data callback to turn a position into
     * its GroupBean; it holds the same groups list that the child-click handler indexes.
     */
    private ExpandableAdapter adapter;
    /**
     * Inflated once and handed to the list view as its header; the group-data callback reuses this
     * one view and only rewrites its title text.
     */
    private View headView;
    /**
     * Working list for initOralMedicineData. The first group takes whatever list this field holds
     * when that method starts, which on a first call is the empty list from this initializer. Each
     * later group is built in a new list, so after the method returns the field points at the last
     * group's children.
     */
    private List<ChildBean> childs = new ArrayList<ChildBean>();


    /**
     * Gives the base class the layout resource for this fragment; the layout must contain the view
     * with id exPlistView that ButterKnife binds to expListView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_medicine;
    }

    /**
     * Hook from the base fragment; the only work here is building the list, so all setup happens
     * on each call to init.
     */
    @Override
    protected void init() {
        initData();
    }

    /**
     * Order matters: the groups are built before the adapter, and the adapter is set before the
     * header and listeners, so any callback that reads adapter or groups finds them in place.
     */
    private void initData() {
        // Local list that both the adapter and the child-click lambda capture, so a click position
        // and an adapter position always refer to the same group.
        List<GroupBean> groups = initOralMedicineData();

        // Data and context go straight into the adapter; the list view draws group rows and child
        // rows from these ten groups.
        adapter = new ExpandableAdapter(groups,getContext());
        expListView.setAdapter(adapter);

        // Inflated with a null parent, so the root layout's own layout parameters are not applied
        // from any parent; the view is attached only through setHeaderView below.
        headView = View.inflate(getContext(), R.layout.layout_explan_list_group,null);
        expListView.setHeaderView(headView);

        // The callback receives a group position from the custom list view and shows that group's
        // name in the header title.
        expListView.setGroupDataListener((int groupPosition)->{

            // A negative position has no group behind it; returning early keeps getGroup from
            // being called with an index below zero.
            if(groupPosition<0){
                return;
            }

            // getGroup returns Object, so the cast relies on the adapter holding GroupBean values,
            // which it does because it was built from the groups list above.
            GroupBean bean = (GroupBean) adapter.getGroup(groupPosition);
            String name = bean.getGroupName();
            // Looked up on each call rather than cached; headView is the same view every time, so
            // the lookup always finds the same TextView.
            TextView groupName = headView.findViewById(R.id.group_title);
            groupName.setText(name);
        });


        // Positions index the ten groups in the order added. Group position 5 is the DPP-4 group.
        expListView.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition, int childPosition, long id)->{
            // Example: a tap at group 5, child 4 gives groups.get(5), the DPP-4 group, whose
            // children in order are childBean60, 62, 63, 64 and 64_1, so index 4 is childBean64_1.
            // The local variable numbers skip values and use suffixes, so they never tell the
            // position; only the order of the add calls does.
            GroupBean group = groups.get(groupPosition);
            ChildBean child = group.getChilds().get(childPosition);

            // The two names are sent as separate extras because the first name alone is not
            // unique: several entries share one first name and differ only in the secondary name.
            String childName = child.getChildName();
            String childSecondaryName = child.getChildSecondaryName();

            // Every child in every group opens the same screen; only the extras tell the entries
            // apart.
            Intent intent = new Intent(getContext(), SaveInsulinInjectionActivity.class);
            intent.putExtra("PARAM_INJECTION_CHILD_NAME",childName);
            intent.putExtra("PARAM_INJECTION_CHILD_SECOND_NAME",childSecondaryName);
            // This fixed value goes out with every selection made here, whichever group or entry
            // was chosen.
            intent.putExtra("PARAM_DRAG_TYPE",2);
            startActivity(intent);
            // Started first, then the host activity is finished, so it leaves the back stack and
            // pressing back from the new screen does not return to this list.
            getActivity().finish();

            // Returning true tells the ExpandableListView that the click was consumed, so it does
            // no default handling for the child row.
            return true;
        });
    }

    /**
     * Builds the ten groups in the display order used by both the adapter and the click handler;
     * inserting or moving a group shifts the position of every group after it. Each child carries
     * a first name and a secondary name, and a few set both to the same string, so both extras
     * then carry the same text.
     */
    private List<GroupBean> initOralMedicineData() {

        // Fresh on each call; only the childs field carries state across calls.
        List<GroupBean> groups = new ArrayList<GroupBean>();

        // Group 0, the sulfonylurea insulin secretagogues; its children go into the list the
        // childs field holds on entry, not into a newly made one.
        GroupBean groupBean1 = new GroupBean();
        groupBean1.setGroupName("磺脲类胰岛素促泌剂");
        ChildBean childBean1 = new ChildBean();
        childBean1.setChildName("格列本脲");
        childBean1.setChildSecondaryName("优降糖");
        childs.add(childBean1);
        ChildBean childBean2 = new ChildBean();
        childBean2.setChildName("格列吡嗪控释片");
        childBean2.setChildSecondaryName("瑞易宁");
        childs.add(childBean2);
        ChildBean childBean3 = new ChildBean();
        childBean3.setChildName("格列吡嗪缓释片");
        childBean3.setChildSecondaryName("秦苏");
        childs.add(childBean3);
        // This and the next three entries share one first name, so here only the secondary name
        // separates them, and the click handler passes both along.
        ChildBean childBean4 = new ChildBean();
        childBean4.setChildName("格列吡嗪");
        childBean4.setChildSecondaryName("捷贝");
        childs.add(childBean4);
        ChildBean childBean5 = new ChildBean();
        childBean5.setChildName("格列吡嗪");
        childBean5.setChildSecondaryName("优哒灵");
        childs.add(childBean5);
        ChildBean childBean6 = new ChildBean();
        childBean6.setChildName("格列吡嗪");
        childBean6.setChildSecondaryName("美吡哒");
        childs.add(childBean6);
        ChildBean childBean7 = new ChildBean();
        childBean7.setChildName("格列吡嗪");
        childBean7.setChildSecondaryName("康贝壳缓释胶囊");
        childs.add(childBean7);
        ChildBean childBean8 = new ChildBean();
        childBean8.setChildName("格列齐特");
        childBean8.setChildSecondaryName("达美康");
        childs.add(childBean8);
        ChildBean childBean9 = new ChildBean();
        childBean9.setChildName("格列齐特缓释片");
        childBean9.setChildSecondaryName("达美康缓释片");
        childs.add(childBean9);
        ChildBean childBean10 = new ChildBean();
        childBean10.setChildName("格列齐特");
        childBean10.setChildSecondaryName("达尔得");
        childs.add(childBean10);
        ChildBean childBean11 = new ChildBean();
        childBean11.setChildName("格列喹酮");
        childBean11.setChildSecondaryName("糖适平");
        childs.add(childBean11);
        ChildBean childBean12 = new ChildBean();
        childBean12.setChildName("格列美脲");
        childBean12.setChildSecondaryName("亚莫利");
        childs.add(childBean12);
        ChildBean childBean13 = new ChildBean();
        childBean13.setChildName("格列美脲");
        childBean13.setChildSecondaryName("安多美");
        childs.add(childBean13);
        ChildBean childBean14 = new ChildBean();
        childBean14.setChildName("格列美脲");
        childBean14.setChildSecondaryName("佑苏");
        childs.add(childBean14);
        ChildBean childBean15 = new ChildBean();
        childBean15.setChildName("格列美脲");
        childBean15.setChildSecondaryName("万苏平");
        childs.add(childBean15);
        ChildBean childBean16 = new ChildBean();
        childBean16.setChildName("格列美脲胶囊");
        childBean16.setChildSecondaryName("唐弗");
        childs.add(childBean16);
        ChildBean childBean17 = new ChildBean();
        childBean17.setChildName("甲苯磺丁脲");
        childBean17.setChildSecondaryName("甲糖宁");
        childs.add(childBean17);
        // First name and secondary name are the same string here, so both extras the click handler
        // sends carry the same text.
        ChildBean childBean18 = new ChildBean();
        childBean18.setChildName("氯磺丙脲");
        childBean18.setChildSecondaryName("氯磺丙脲");
        childs.add(childBean18);

        // All 18 entries above go to this group in the order they were added, which is the order
        // the child positions follow.
        groupBean1.setChilds(childs);

        groups.add(groupBean1);

        // From here on each group begins with a new list, so no two groups are handed the same
        // list object.
        childs = new ArrayList<ChildBean>();
        // Group 1, the non-sulfonylurea secretagogues; five of its eight entries share one first
        // name and differ only in the secondary name.
        GroupBean groupBean2 = new GroupBean();
        groupBean2.setGroupName("非磺脲类胰岛素促泌剂（格列奈类）");
        ChildBean childBean19 = new ChildBean();
        childBean19.setChildName("瑞格列奈");
        childBean19.setChildSecondaryName("诺和龙");
        childs.add(childBean19);
        ChildBean childBean20 = new ChildBean();
        childBean20.setChildName("瑞格列奈");
        childBean20.setChildSecondaryName("孚来迪");
        childs.add(childBean20);
        ChildBean childBean21 = new ChildBean();
        childBean21.setChildName("那格列奈");
        childBean21.setChildSecondaryName("唐力");
        childs.add(childBean21);
        ChildBean childBean22 = new ChildBean();
        childBean22.setChildName("那格列奈");
        childBean22.setChildSecondaryName("安唐平");
        childs.add(childBean22);
        ChildBean childBean23 = new ChildBean();
        childBean23.setChildName("那格列奈");
        childBean23.setChildSecondaryName("参可欣");
        childs.add(childBean23);
        ChildBean childBean24 = new ChildBean();
        childBean24.setChildName("那格列奈");
        childBean24.setChildSecondaryName("迪方");
        childs.add(childBean24);
        ChildBean childBean25 = new ChildBean();
        childBean25.setChildName("那格列奈");
        childBean25.setChildSecondaryName("唐瑞");
        childs.add(childBean25);
        ChildBean childBean26 = new ChildBean();
        childBean26.setChildName("米格列奈");
        childBean26.setChildSecondaryName("快如妥");
        childs.add(childBean26);

        groupBean2.setChilds(childs);
        groups.add(groupBean2);

        childs = new ArrayList<ChildBean>();
        // Group 2, the biguanides; most entries repeat one of three tablet names with a different
        // secondary name, so child position and secondary name are what tell them apart.
        GroupBean groupBean3 = new GroupBean();
        groupBean3.setGroupName("双胍类");
        ChildBean childBean27= new ChildBean();
        childBean27.setChildName("盐酸二甲双胍片");
        childBean27.setChildSecondaryName("格华止");
        childs.add(childBean27);
        ChildBean childBean28 = new ChildBean();
        childBean28.setChildName("盐酸二甲双胍片");
        childBean28.setChildSecondaryName("美迪康");
        childs.add(childBean28);
        ChildBean childBean29 = new ChildBean();
        childBean29.setChildName("盐酸二甲双胍缓释片");
        childBean29.setChildSecondaryName("悦达宁");
        childs.add(childBean29);
        ChildBean childBean30 = new ChildBean();
        childBean30.setChildName("盐酸二甲双胍缓释片");
        childBean30.setChildSecondaryName("力乐尔");
        childs.add(childBean30);
        ChildBean childBean31 = new ChildBean();
        childBean31.setChildName("盐酸二甲双胍缓释片");
        childBean31.setChildSecondaryName("德艾欣");
        childs.add(childBean31);
        ChildBean childBean32 = new ChildBean();
        childBean32.setChildName("盐酸二甲双胍缓释片");
        childBean32.setChildSecondaryName("泰白");
        childs.add(childBean32);
        ChildBean childBean33 = new ChildBean();
        childBean33.setChildName("盐酸二甲双胍缓释片");
        childBean33.setChildSecondaryName("力唐宁");
        childs.add(childBean33);
        ChildBean childBean34 = new ChildBean();
        childBean34.setChildName("盐酸二甲双胍缓释片");
        childBean34.setChildSecondaryName("倍顺");
        childs.add(childBean34);
        ChildBean childBean35 = new ChildBean();
        childBean35.setChildName("盐酸二甲双胍肠溶片");
        childBean35.setChildSecondaryName("君士达新");
        childs.add(childBean35);
        ChildBean childBean36 = new ChildBean();
        childBean36.setChildName("盐酸二甲双胍肠溶片");
        childBean36.setChildSecondaryName("圣妥");
        childs.add(childBean36);
        ChildBean childBean37 = new ChildBean();
        childBean37.setChildName("盐酸二甲双胍肠溶片");
        childBean37.setChildSecondaryName("展思门");
        childs.add(childBean37);
        ChildBean childBean38 = new ChildBean();
        childBean38.setChildName("盐酸二甲双胍肠溶片");
        childBean38.setChildSecondaryName("利龄");
        childs.add(childBean38);
        ChildBean childBean39 = new ChildBean();
        childBean39.setChildName("苯乙双胍 ");
        childBean39.setChildSecondaryName("降糖灵");
        childs.add(childBean39);
        groupBean3.setChilds(childs);
        groups.add(groupBean3);


        childs = new ArrayList<ChildBean>();
        // Group 3, the alpha-glucosidase inhibitors; eight entries, one of them with the same
        // string as both names.
        GroupBean groupBean4 = new GroupBean();
        groupBean4.setGroupName("α-糖苷酶抑制剂");
        ChildBean childBean40 = new ChildBean();
        childBean40.setChildName("阿卡波糖片");
        childBean40.setChildSecondaryName("拜唐苹");
        childs.add(childBean40);
        ChildBean childBean41 = new ChildBean();
        childBean41.setChildName("阿卡波糖片");
        childBean41.setChildSecondaryName("卡博平");
        childs.add(childBean41);
        ChildBean childBean42 = new ChildBean();
        childBean42.setChildName("阿卡波糖胶囊");
        childBean42.setChildSecondaryName("贝希");
        childs.add(childBean42);
        ChildBean childBean43 = new ChildBean();
        childBean43.setChildName("伏格列波糖片");
        childBean43.setChildSecondaryName("倍欣");
        childs.add(childBean43);
        ChildBean childBean44 = new ChildBean();
        childBean44.setChildName("伏格列波糖片");
        childBean44.setChildSecondaryName("华怡平");
        childs.add(childBean44);
        ChildBean childBean45 = new ChildBean();
        childBean45.setChildName("伏格列波糖分散片");
        childBean45.setChildSecondaryName("家能");
        childs.add(childBean45);
        ChildBean childBean46 = new ChildBean();
        childBean46.setChildName("伏格列波糖咀嚼片");
        childBean46.setChildSecondaryName("伏格列波糖咀嚼片");
        childs.add(childBean46);
        ChildBean childBean47 = new ChildBean();
        childBean47.setChildName("米格列醇");
        childBean47.setChildSecondaryName("来平");
        childs.add(childBean47);
        groupBean4.setChilds(childs);
        groups.add(groupBean4);

        childs = new ArrayList<ChildBean>();
        // Group 4, the thiazolidinediones; twelve entries, the last two with the same string as
        // both names.
        GroupBean groupBean5 = new GroupBean();
        groupBean5.setGroupName("噻唑烷二酮类");
        ChildBean childBean48 = new ChildBean();
        childBean48.setChildName("马来酸罗格列酮片");
        childBean48.setChildSecondaryName("文迪雅");
        childs.add(childBean48);
        ChildBean childBean49 = new ChildBean();
        childBean49.setChildName("罗格列酮片");
        childBean49.setChildSecondaryName("爱能");
        childs.add(childBean49);
        ChildBean childBean50 = new ChildBean();
        childBean50.setChildName("酒石酸罗格列酮片");
        childBean50.setChildSecondaryName("洛各单");
        childs.add(childBean50);
        ChildBean childBean51 = new ChildBean();
        childBean51.setChildName("盐酸吡格列酮片");
        childBean51.setChildSecondaryName("瑞彤");
        childs.add(childBean51);
        ChildBean childBean52 = new ChildBean();
        childBean52.setChildName("盐酸吡格列酮片");
        childBean52.setChildSecondaryName("艾可拓");
        childs.add(childBean52);
        ChildBean childBean53 = new ChildBean();
        childBean53.setChildName("盐酸吡格列酮片");
        childBean53.setChildSecondaryName("艾汀");
        childs.add(childBean53);
        ChildBean childBean54 = new ChildBean();
        childBean54.setChildName("盐酸吡格列酮片");
        childBean54.setChildSecondaryName("卡司平");
        childs.add(childBean54);
        ChildBean childBean55 = new ChildBean();
        childBean55.setChildName("盐酸吡格列酮片");
        childBean55.setChildSecondaryName("欧迪贝");
        childs.add(childBean55);
        ChildBean childBean56 = new ChildBean();
        childBean56.setChildName("盐酸吡格列酮分散片");
        childBean56.setChildSecondaryName("安多健");
        childs.add(childBean56);
        ChildBean childBean57 = new ChildBean();
        childBean57.setChildName("曲格列酮");
        childBean57.setChildSecondaryName("瑞泽林");
        childs.add(childBean57);
        ChildBean childBean58 = new ChildBean();
        childBean58.setChildName("恩格列酮");
        childBean58.setChildSecondaryName("恩格列酮");
        childs.add(childBean58);
        ChildBean childBean59 = new ChildBean();
        childBean59.setChildName("环格列酮");
        childBean59.setChildSecondaryName("环格列酮");
        childs.add(childBean59);
        groupBean5.setChilds(childs);
        groups.add(groupBean5);

        // DPP-4 group
        childs = new ArrayList<ChildBean>();
        // Seven entries are added in this group, in the order the worked child-position example in
        // the click handler follows.
        GroupBean groupBean6 = new GroupBean();
        groupBean6.setGroupName("DPP-4抑制剂");
        ChildBean childBean60 = new ChildBean();
        childBean60.setChildName("磷酸西格列汀片");
        childBean60.setChildSecondaryName("捷诺维");
        childs.add(childBean60);
        ChildBean childBean62 = new ChildBean();
        childBean62.setChildName("维格列汀");
        childBean62.setChildSecondaryName("佳维乐");
        childs.add(childBean62);
        ChildBean childBean63 = new ChildBean();
        childBean63.setChildName("利格列汀");
        childBean63.setChildSecondaryName("欧唐宁");
        childs.add(childBean63);
        ChildBean childBean64 = new ChildBean();
        childBean64.setChildName("沙格列汀");
        childBean64.setChildSecondaryName("安立泽");
        childs.add(childBean64);
        ChildBean childBean64_1 = new ChildBean();
        childBean64_1.setChildName("苯甲酸阿格列汀片");
        childBean64_1.setChildSecondaryName("尼欣那");
        childs.add(childBean64_1);
        ChildBean childBean65 = new ChildBean();
        childBean65.setChildName("曲格列汀");
        childBean65.setChildSecondaryName("Zafatek");
        childs.add(childBean65);
        ChildBean childBean66 = new ChildBean();
        childBean66.setChildName("奥格列汀");
        childBean66.setChildSecondaryName("Omarigliptin");
        childs.add(childBean66);
        groupBean6.setChilds(childs);
        groups.add(groupBean6);



        childs = new ArrayList<ChildBean>();
        // Group 6 holds the GLP-1 receptor agonists; two of its entries repeat one string as both
        // names.
        GroupBean groupBean7 = new GroupBean();
        groupBean7.setGroupName("GLP-1受体激动剂");
        ChildBean childBean67 = new ChildBean();
        childBean67.setChildName("利拉鲁肽");
        childBean67.setChildSecondaryName("诺和力");
        childs.add(childBean67);
        ChildBean childBean68 = new ChildBean();
        childBean68.setChildName("艾塞那肽");
        childBean68.setChildSecondaryName("百泌达");
        childs.add(childBean68);
        ChildBean childBean69 = new ChildBean();
        childBean69.setChildName("利司那肽");
        childBean69.setChildSecondaryName("利司那肽");
        childs.add(childBean69);
        ChildBean childBean69_1 = new ChildBean();
        childBean69_1.setChildName("艾塞那肽LAR");
        childBean69_1.setChildSecondaryName("艾塞那肽LAR");
        childs.add(childBean69_1);
        ChildBean childBean70 = new ChildBean();
        childBean70.setChildName("阿必鲁肽");
        childBean70.setChildSecondaryName("Tanzeum");
        childs.add(childBean70);
        ChildBean childBean71 = new ChildBean();
        childBean71.setChildName("度拉糖肽");
        childBean71.setChildSecondaryName("Trulicity");
        childs.add(childBean71);
        ChildBean childBean72 = new ChildBean();
        childBean72.setChildName("索马鲁肽");
        childBean72.setChildSecondaryName("Ozempic");
        childs.add(childBean72);
        // This group is appended at position 6, directly after DPP-4.
        groupBean7.setChilds(childs);
        groups.add(groupBean7);

        childs = new ArrayList<ChildBean>();
        // Group 7, the SGLT-2 inhibitors; eight entries, with the secondary name written in Latin
        // letters for several of them.
        GroupBean groupBean8 = new GroupBean();
        groupBean8.setGroupName("SGLT-2抑制剂");
        ChildBean childBean73 = new ChildBean();
        childBean73.setChildName("恩格列净");
        childBean73.setChildSecondaryName("欧唐静");
        childs.add(childBean73);
        ChildBean childBean74 = new ChildBean();
        childBean74.setChildName("依帕列净");
        childBean74.setChildSecondaryName("Jardiance");
        childs.add(childBean74);
        ChildBean childBean75 = new ChildBean();
        childBean75.setChildName("卡格列净");
        childBean75.setChildSecondaryName("怡可安");
        childs.add(childBean75);
        ChildBean childBean76 = new ChildBean();
        childBean76.setChildName("达格列净");
        childBean76.setChildSecondaryName("安达唐");
        childs.add(childBean76);
        ChildBean childBean77 = new ChildBean();
        childBean77.setChildName("艾格列净");
        childBean77.setChildSecondaryName("Empagliflozin");
        childs.add(childBean77);
        ChildBean childBean78 = new ChildBean();
        childBean78.setChildName("鲁格列净");
        childBean78.setChildSecondaryName("Luseogliflozin");
        childs.add(childBean78);
        ChildBean childBean79 = new ChildBean();
        childBean79.setChildName("托格列净");
        childBean79.setChildSecondaryName("tofogliflozin");
        childs.add(childBean79);
        ChildBean childBean80 = new ChildBean();
        childBean80.setChildName("伊格列净");
        childBean80.setChildSecondaryName("Ipragliflozin");
        childs.add(childBean80);
        groupBean8.setChilds(childs);
        groups.add(groupBean8);

        childs = new ArrayList<ChildBean>();
        // Group 8, the combination preparations; thirteen entries, each naming two agents in a
        // single product, two of them with the same string as both names.
        GroupBean groupBean9 = new GroupBean();
        groupBean9.setGroupName("合成制剂");
        ChildBean childBean81 = new ChildBean();
        childBean81.setChildName("二甲双胍格列齐特片");
        childBean81.setChildSecondaryName("齐致平");
        childs.add(childBean81);
        ChildBean childBean82 = new ChildBean();
        childBean82.setChildName("西格列汀二甲双胍片");
        childBean82.setChildSecondaryName("捷诺达");
        childs.add(childBean82);
        ChildBean childBean83 = new ChildBean();
        childBean83.setChildName("吡格列酮二甲双胍片");
        childBean83.setChildSecondaryName("卡双平");
        childs.add(childBean83);
        ChildBean childBean84 = new ChildBean();
        childBean84.setChildName("二甲双胍马来酸罗格列酮片");
        childBean84.setChildSecondaryName("文达敏");
        childs.add(childBean84);
        ChildBean childBean85 = new ChildBean();
        childBean85.setChildName("沙格列汀二甲双胍缓释片");
        childBean85.setChildSecondaryName("安立格");
        childs.add(childBean85);
        ChildBean childBean86 = new ChildBean();
        childBean86.setChildName("阿格列汀盐酸二甲双胍复方片");
        childBean86.setChildSecondaryName("Kazano");
        childs.add(childBean86);
        ChildBean childBean87 = new ChildBean();
        childBean87.setChildName("二甲双胍格列吡嗪片");
        childBean87.setChildSecondaryName("立方");
        childs.add(childBean87);
        ChildBean childBean88 = new ChildBean();
        childBean88.setChildName("二甲双胍格列本脲片");
        childBean88.setChildSecondaryName("联将");
        childs.add(childBean88);
        ChildBean childBean89 = new ChildBean();
        childBean89.setChildName("瑞格列奈二甲双胍片");
        childBean89.setChildSecondaryName("瑞格列奈二甲双胍片");
        childs.add(childBean89);
        ChildBean childBean90 = new ChildBean();
        childBean90.setChildName("达格列净二甲双胍片");
        childBean90.setChildSecondaryName("达格列净二甲双胍片");
        childs.add(childBean90);
        ChildBean childBean91 = new ChildBean();
        childBean91.setChildName("坎格列净二甲双胍片");
        childBean91.setChildSecondaryName("Invokamet");
        childs.add(childBean91);
        ChildBean childBean92 = new ChildBean();
        childBean92.setChildName("恩格列净利格列汀片");
        childBean92.setChildSecondaryName("Glyxambi");
        childs.add(childBean92);
        ChildBean childBean93 = new ChildBean();
        childBean93.setChildName("阿格列汀吡格列酮片");
        childBean93.setChildSecondaryName("alogliptin");
        childs.add(childBean93);
        groupBean9.setChilds(childs);
        groups.add(groupBean9);


        childs = new ArrayList<ChildBean>();
        // Group 9, the Chinese patent medicines; its four entries set the first name to an empty
        // string and put all their text in the secondary name, and the click handler forwards the
        // empty first name unchanged.
        GroupBean groupBean10 = new GroupBean();
        groupBean10.setGroupName("中成药");
        ChildBean childBean94 = new ChildBean();
        childBean94.setChildName("");
        childBean94.setChildSecondaryName("消渴丸");
        childs.add(childBean94);
        ChildBean childBean96 = new ChildBean();
        childBean96.setChildName("");
        childBean96.setChildSecondaryName("金芪降糖片");
        childs.add(childBean96);
        ChildBean childBean97 = new ChildBean();
        childBean97.setChildName("");
        childBean97.setChildSecondaryName("渴乐宁胶囊");
        childs.add(childBean97);
        ChildBean childBean98 = new ChildBean();
        childBean98.setChildName("");
        childBean98.setChildSecondaryName("玉泉丸");
        childs.add(childBean98);

        // This is the last group added, so it sits at position 9 of the ten groups returned.
        groupBean10.setChilds(childs);
        // Added last, so groups.size() is ten and the valid group positions for the click handler
        // run from 0 to 9.
        groups.add(groupBean10);
        // Ten groups are returned: 18, 8, 13, 8, 12, 7, 7, 8, 13 and 4 children in order, 98
        // selectable entries in all.
        return groups;
    }

}
