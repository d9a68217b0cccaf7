/*
 * Shows a fixed, built-in list of medicine entries in a vertical RecyclerView and hands the tapped
 * entry back to whichever activity started this one for a result. init sets up the title bar, the
 * list layout and the adapter. initMedicineBeans fills stringList before the adapter is built over
 * that same list. A child click on a row copies that row's string into the result Intent under
 * "PARAM_ADD_MEDICINE" and closes the screen. The back view closes the screen without setting a
 * result.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.AddMedicineAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddMedicineActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.etMedicineName)
    EditText etMedicineName;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in init over stringList and kept so the click listener is registered on the same
     * instance the RecyclerView displays.
     */
    private AddMedicineAdapter adapter;
    /**
     * Backing data for the adapter and the lookup source for clicks, so list order and adapter
     * position must stay aligned. Each entry is a generic name, a tab, then a brand name, though
     * some entries have no tab part.
     */
    private List<String> stringList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Layout resource this activity inflates; the views bound above with BindView must exist
        // in it.
        return R.layout.activity_add_medicine;
    }

    @Override
    protected void init() {
        // The back and title views are made visible and the title text is set here, so the shared
        // title bar shows them on this screen.
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加药物记录");

        // Registers this activity as the TextWatcher for the name field, which routes edits to the
        // three callbacks at the end of the class.
        etMedicineName.addTextChangedListener(this);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on item changes.
        rcView.setHasFixedSize(true);
        // With nested scrolling off, a scrolling parent, if there is one, does the scrolling
        // instead of the list.
        rcView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the RecyclerView size itself to its content when its layout size is
        // wrap_content.
        layoutManager.setAutoMeasureEnabled(true);
        rcView.setLayoutManager(layoutManager);
        // Must run before the adapter is created and attached so the first layout already has
        // every entry.
        initMedicineBeans();
        adapter = new AddMedicineAdapter(stringList);
        rcView.setAdapter(adapter);
        // An item child click fires for child views that AddMedicineAdapter registers as
        // clickable, not for taps on the row as a whole.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Return the chosen medicine to the caller
                Intent intent = new Intent();
                // The adapter position indexes stringList directly. For example, position 0
                // returns the first entry added in initMedicineBeans, including its tab and brand
                // part, unsplit. The caller receives the whole string.
                intent.putExtra("PARAM_ADD_MEDICINE", stringList.get(position));
                // The result is set before finish so it is delivered to the caller's
                // onActivityResult together with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Appends to stringList without clearing it, so a second call would duplicate every entry.
     * init calls it once, before the adapter is built. The order of the adds is the order shown in
     * the list and the order of the click positions.
     */
    private void initMedicineBeans() {
        stringList.add("格列本脲	优降糖");
        stringList.add("格列吡嗪控释片	瑞易宁");
        stringList.add("格列吡嗪缓释片	秦苏");
        stringList.add("格列吡嗪	捷贝");
        stringList.add("格列吡嗪	优哒灵");
        stringList.add("格列吡嗪	美吡哒");
        stringList.add("格列吡嗪	康贝壳缓释胶囊");
        stringList.add("格列吡嗪片	迪沙");
        stringList.add("格列吡嗪控释片	乐透福");
        stringList.add("格列吡嗪片	丹泰");
        stringList.add("格列吡嗪控释片	智唐");
        stringList.add("格列吡嗪分散片	元坦");
        stringList.add("格列吡嗪胶囊	西博格");
        stringList.add("格列吡嗪片	灭特尼");
        stringList.add("格列吡嗪胶囊	康恩达");
        stringList.add("格列吡嗪口腔崩解片	康克尔");
        stringList.add("格列吡嗪缓释胶囊	麦林格");
        stringList.add("格列齐特	达美康");
        stringList.add("格列齐特缓释片	达美康缓释片");
        stringList.add("格列齐特	达尔得");
        stringList.add("格列齐特缓释片	弗莱因");
        stringList.add("格列齐特缓释片	仙孚迪");
        stringList.add("格列齐特片	奥长欣");
        stringList.add("格列齐特缓释胶囊	博艾利");
        stringList.add("格列齐特缓释片	普美康");
        stringList.add("格列齐特缓释片	利宁格");
        stringList.add("格列齐特片	贝奇康");
        stringList.add("格列齐特缓释片	唐喜");
        stringList.add("格列齐特缓释片	康德平");
        stringList.add("格列齐特缓释胶囊	安铭");
        stringList.add("格列喹酮	糖适平");
        stringList.add("格列喹酮片	捷适");
        stringList.add("格列喹酮分散片	唐释");
        stringList.add("格列喹酮片	金盟");
        stringList.add("格列美脲	亚莫利");
        stringList.add("格列美脲	安多美");
        stringList.add("格列美脲	佑苏");
        stringList.add("格列美脲	万苏平");
        stringList.add("格列美脲胶囊	唐弗");
        stringList.add("格列美脲片	科德平");
        stringList.add("格列美脲片	阿茉立");
        stringList.add("格列美脲片	力贻苹");
        stringList.add("格列美脲片	圣平");
        stringList.add("格列美脲片	伊瑞");
        stringList.add("格列美脲片	佳和洛");
        stringList.add("格列美脲分散片	宝芝林");
        stringList.add("格列美脲胶囊	普仁平");
        stringList.add("格列美脲分散片	林美欣");
        stringList.add("格列美脲口腔崩解片	维博安");
        stringList.add("格列美脲口腔崩解片	维奥");
        stringList.add("甲苯磺丁脲	甲糖宁");
        stringList.add("氯磺丙脲	氯磺丙脲");
        // From here some entries have a space before the tab, so splitting on the tab leaves a
        // trailing space on the first part.
        stringList.add("瑞格列奈 	诺和龙");
        stringList.add("瑞格列奈 	孚来迪");
        stringList.add("瑞格列奈 	万生力平");
        stringList.add("瑞格列奈 	锐列安");
        stringList.add("那格列奈片	唐力");
        stringList.add("那格列奈片	安唐平");
        stringList.add("那格列奈片	参可欣");
        stringList.add("那格列奈片	迪方");
        stringList.add("那格列奈片 	唐瑞");
        stringList.add("那格列奈片 	可宾");
        stringList.add("那格列奈分散片 	罗愉");
        stringList.add("那格列奈片 	雅立订");
        stringList.add("那格列奈片 	唐易");
        stringList.add("那格列奈片 	贝加");
        stringList.add("那格列奈片 	常泰");
        stringList.add("那格列奈片 	齐复");
        stringList.add("那格列奈片 	丹平");
        stringList.add("那格列奈胶囊 	逸可仙");
        stringList.add("那格列奈胶囊 	易克亚欣");
        stringList.add("米格列奈 	快如妥");
        stringList.add("米格列奈 	法迪");
        stringList.add("米格列奈钙胶囊 	法艾斯");
        stringList.add("盐酸二甲双胍片	格华止");
        stringList.add("盐酸二甲双胍片	美迪康");
        stringList.add("盐酸二甲双胍缓释片	悦达宁");
        stringList.add("盐酸二甲双胍缓释片	力乐尔");
        stringList.add("盐酸二甲双胍缓释片	德艾欣");
        stringList.add("盐酸二甲双胍缓释片	泰白");
        stringList.add("盐酸二甲双胍缓释片	力唐宁");
        stringList.add("盐酸二甲双胍缓释片	倍顺");
        stringList.add("盐酸二甲双胍肠溶片	君士达新");
        stringList.add("盐酸二甲双胍肠溶片	圣妥");
        stringList.add("盐酸二甲双胍肠溶片	展思门");
        stringList.add("盐酸二甲双胍肠溶片	利龄");
        stringList.add("盐酸二甲双胍肠溶片	安多可（天安）");
        stringList.add("盐酸二甲双胍片	迪化唐锭");
        stringList.add("盐酸二甲双胍片	乐宁");
        stringList.add("盐酸二甲双胍缓释片	美哒灵（信宜）");
        stringList.add("盐酸二甲双胍缓释片	齐佶");
        stringList.add("盐酸二甲双胍缓释片	都乐宁");
        stringList.add("盐酸二甲双胍缓释片	圣邦杰");
        stringList.add("盐酸二甲双胍缓释片	格瑞舒");
        stringList.add("盐酸二甲双胍肠溶胶囊	君力达");
        stringList.add("苯乙双胍 	降糖灵");
        stringList.add("阿卡波糖片	拜唐苹");
        stringList.add("阿卡波糖片	卡博平");
        stringList.add("阿卡波糖胶囊	贝希");
        stringList.add("伏格列波糖片	倍欣");
        stringList.add("伏格列波糖片	华怡平");
        stringList.add("伏格列波糖分散片	家能");
        stringList.add("伏格列波糖咀嚼片	伏格列波糖咀嚼片");
        stringList.add("伏格列波糖胶囊	介容");
        stringList.add("米格列醇	来平");
        stringList.add("米格列醇	奥恬苹");
        stringList.add("马来酸罗格列酮片	文迪雅");
        stringList.add("罗格列酮片	爱能");
        stringList.add("酒石酸罗格列酮片	洛各单");
        stringList.add("盐酸罗格列酮胶囊	奥洛华");
        stringList.add("盐酸罗格列酮片	宜力喜");
        stringList.add("酒石酸罗格列酮分散片	今怡");
        stringList.add("罗格列酮钠片	太罗");
        stringList.add("盐酸罗格列酮片	圣敏");
        stringList.add("盐酸吡格列酮片	瑞彤");
        stringList.add("盐酸吡格列酮片	艾可拓");
        stringList.add("盐酸吡格列酮片	艾汀");
        stringList.add("盐酸吡格列酮片	卡司平");
        stringList.add("盐酸吡格列酮片	欧迪贝");
        stringList.add("盐酸吡格列酮分散片	安多健");
        stringList.add("盐酸吡格列酮口腔崩解片	佳普喜");
        stringList.add("盐酸吡格列酮分散片	万苏敏");
        stringList.add("盐酸吡格列酮胶囊	倩尔");
        stringList.add("盐酸吡格列酮胶囊	顿灵");
        stringList.add("盐酸吡格列酮片	唐敏");
        stringList.add("盐酸吡格列酮片	朵英");
        stringList.add("盐酸吡格列酮片	可成");
        stringList.add("盐酸吡格列酮胶囊	瑞格临");
        stringList.add("盐酸吡格列酮片	安可妥（迪康）");
        stringList.add("盐酸吡格列酮胶囊	贝唐宁（绿叶宝光）");
        stringList.add("曲格列酮	瑞泽林");
        stringList.add("恩格列酮	恩格列酮");
        stringList.add("环格列酮	环格列酮");
        stringList.add("磷酸西格列汀片	捷诺维");
        stringList.add("维格列汀	佳维乐");
        stringList.add("利格列汀	欧唐宁");
        stringList.add("沙格列汀	安立泽");
        stringList.add("苯甲酸阿格列汀片	尼欣那");
        stringList.add("曲格列汀	Zafatek");
        stringList.add("奥格列汀	Omarigliptin");
        // These entries carry no tab or brand part, so a caller splitting on the tab gets a single
        // field.
        stringList.add("瑞格列汀");
        stringList.add("复格列汀");
        stringList.add("艾格列汀");
        stringList.add("贝格列汀");
        stringList.add("优格列汀");
        stringList.add("依格列汀");
        stringList.add("利拉鲁肽	诺和力");
        stringList.add("艾塞那肽 	百泌达（礼来）");
        stringList.add("利司那肽	利时敏");
        stringList.add("艾塞那肽LAR	艾塞那肽LAR");
        stringList.add("阿必鲁肽	Tanzeum");
        stringList.add("度拉糖肽	Trulicity度易达");
        stringList.add("索马鲁肽	Ozempic");
        stringList.add("贝那鲁肽注射液	谊生泰");
        stringList.add("注射用艾塞那肽微球	百达扬（阿斯利康）");
        stringList.add("恩格列净	欧唐静");
        stringList.add("艾格列净	Empagliflozin");
        stringList.add("依帕列净	Jardiance");
        stringList.add("卡格列净（坎格列净）	怡可安");
        stringList.add("达格列净	安达唐");
        stringList.add("鲁格列净	Luseogliflozin");
        stringList.add("托格列净	tofogliflozin");
        stringList.add("伊格列净（依格列净）	Ipragliflozin");
        stringList.add("二甲双胍格列齐特片	齐致平");
        stringList.add("西格列汀二甲双胍片	捷诺达");
        stringList.add("吡格列酮二甲双胍片	卡双平");
        stringList.add("二甲双胍马来酸罗格列酮片	文达敏");
        stringList.add("沙格列汀二甲双胍缓释片	安立格");
        stringList.add("阿格列汀盐酸二甲双胍复方片	Kazano");
        stringList.add("二甲双胍格列吡嗪片	立方");
        stringList.add("二甲双胍格列本脲片	联将");
        stringList.add("瑞格列奈二甲双胍片	瑞格列奈二甲双胍片");
        stringList.add("达格列净二甲双胍片	达格列净二甲双胍片");
        stringList.add("坎格列净二甲双胍片	Invokamet");
        stringList.add("恩格列净利格列汀片	Glyxambi");
        stringList.add("阿格列汀吡格列酮片	alogliptin");
        stringList.add("二甲双胍格列本脲片	唐柯柠（久铭）");
        stringList.add("二甲双胍格列本脲片	爽能");
        stringList.add("二甲双胍格列本脲片	奥唐治");
        stringList.add("二甲双胍格列本脲片	孚尔康唑");
        stringList.add("二甲双胍格列本脲片	金平唐");
        stringList.add("二甲双胍格列本脲片	可瑞特");
        stringList.add("二甲双胍格列本脲胶囊	齐亭");
        stringList.add("二甲双胍格列吡嗪片	开悦");
        stringList.add("二甲双胍恩格列净	欧双净");
        stringList.add("二甲双胍格列本脲胶囊	羚锐");
        // The last four entries are single names with no tab, like the entries at the group above.
        stringList.add("消渴丸");
        stringList.add("金芪降糖片");
        stringList.add("渴乐宁胶囊");
        stringList.add("玉泉丸");
    }

    /**
     * Leaving through the back view calls finish without setResult, so the caller receives
     * Android's default RESULT_CANCELED and no extra.
     */
    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        // Only one id is bound to this handler, so the switch has a single case and any other view
        // id falls through with no action.
        switch (view.getId()) {
            case R.id.tv_loginBack: {
                finish();
                break;
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
