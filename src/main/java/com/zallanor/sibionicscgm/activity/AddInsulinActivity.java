/*
 * Shows a fixed list of insulin entries and returns the one the user taps to the calling screen.
 * init() fills stringList and hands that same list to the adapter. The child-click callback reads
 * the tapped entry back from stringList by position, puts it in the result Intent and finishes.
 * The back text also finishes but sets no result, which leaves the default cancelled result.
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
import com.zallanor.sibionicscgm.adapter.AddInsulinAdapter;
import com.zallanor.sibionicscgm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddInsulinActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;// 顶部返回按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    /**
     * Backing list shared with the adapter. Positions reported by the adapter index straight into
     * it, so it must stay in step with what the adapter shows.
     */
    private List<String> stringList = new ArrayList<>();
    private AddInsulinAdapter adapter;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.etMedicineName)
    EditText etMedicineName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_insullin;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加胰岛素记录");
        etMedicineName.addTextChangedListener(this);
        rcView.setHasFixedSize(true);
        // A fixed size tells the RecyclerView that item changes do not resize it. Turning off
        // nested scrolling keeps it from taking part in nested scrolling with a scrolling parent.
        rcView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcView.setLayoutManager(linearLayoutManager);
        // 设置数据
        initInsulinBeans();
        // The list is filled before the adapter is built so the first layout shows every entry.
        // Calling initInsulinBeans again would append duplicates.
        adapter = new AddInsulinAdapter(stringList);
        rcView.setAdapter(adapter);
        // Fires for clicks on child views that the adapter registered inside a row, not for a tap
        // on the row as a whole.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The extra carries the whole entry, generic name, tab and trade name together,
                // under the key PARAM_ADD_INSULIN. A caller that wants only one part must split on
                // the tab.
                intent.putExtra("PARAM_ADD_INSULIN", stringList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 初始化胰岛素的数据集合
     */
    private void initInsulinBeans() {
        // Each entry joins a generic name and a trade name with a tab. The order here is both the
        // display order and the position read on click. Some generic names repeat, so those
        // entries differ only after the tab.
        stringList.add("门冬胰岛素注射液"+"\t"+"诺和锐");
        stringList.add("赖脯胰岛素注射液"+"\t"+"优泌乐");
        stringList.add("谷赖胰岛素注射液"+"\t"+"艾倍得");
        stringList.add("胰岛素注射液"+"\t"+"速效胰岛素（万邦）");
        stringList.add("生物合成人胰岛素R"+"\t"+"诺和灵R");
        stringList.add("重组人胰岛素注射液R"+"\t"+"优泌林R");
        stringList.add("重组人胰岛素注射液R"+"\t"+"甘舒霖R");
        stringList.add("重组人胰岛素注射液R"+"\t"+"重和林R");
        stringList.add("精蛋白生物合成人胰岛素注射液N"+"\t"+"诺和灵N");
        stringList.add("精蛋白锌重组人胰岛素注射液N"+"\t"+"优泌林N");
        stringList.add("低精蛋白重组人胰岛素注射液N"+"\t"+"甘舒霖N");
        stringList.add("精蛋白重组人胰岛素注射液N"+"\t"+"重和林N");
        stringList.add("精蛋白锌胰岛素注射液"+"\t"+"长效胰岛素（万邦）");
        stringList.add("甘精胰岛素注射液"+"\t"+"来得时");
        stringList.add("重组甘精胰岛素注射液"+"\t"+"长秀霖");
        stringList.add("地特胰岛素注射液"+"\t"+"诺和平");
        stringList.add("德谷胰岛素"+"\t"+"诺和达");
        stringList.add("精蛋白生物合成人胰岛素注射液30R"+"\t"+"诺和灵30R");
        stringList.add("精蛋白生物合成人胰岛素注射液50R"+"\t"+"诺和灵50R");
        stringList.add("精蛋白锌重组赖脯胰岛素混合注射液(25R)"+"\t"+"优泌乐25");
        stringList.add("精蛋白锌重组赖脯胰岛素混合注射液(50R)"+"\t"+"优泌乐50");
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view) {
        // Only the back text is listed in @OnClick, so this switch has a single case.
        switch (view.getId()) {
            case R.id.tv_loginBack: {// 返回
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
