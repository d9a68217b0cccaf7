/*
 * Hosts two medication lists in one container and swaps between them from a two-button radio
 * group, starting on insulin.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.fragment.InjectionFragment;
import com.zallanor.sibionicscgm.fragment.OralMedicineFragment;
import com.zallanor.sibionicscgm.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录：胰岛素(InjectionFragment)与口服药(OralMedicineFragment)两个页签，点选药品后进入 SaveInsulinInjectionActivity
 */
public class InsulinInjectionActivity extends BaseActivity {

    /**
     * Passed unchanged to every UIUtils.showFragment call, alongside the chosen fragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Both pages are created once with the activity and reused on each switch.
     */
    private final Fragment injectionFragment = new InjectionFragment();
    private final Fragment oralMedicineFragment = new OralMedicineFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insulin_injection;
    }

    @Override
    protected void init() {
        TextView tvLoginBack = findViewById(R.id.tv_loginBack);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvLoginBack.setVisibility(View.VISIBLE);
        tvLoginBack.setOnClickListener(v -> finish());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.recordDrag);
        RadioGroup rgDrag = findViewById(R.id.rgDrag);
        // The listener is set before the initial setChecked below, so that check shows the insulin
        // page. Any checked id other than rbInsulin selects oral medicine.
        rgDrag.setOnCheckedChangeListener((group, checkedId) -> UIUtils.showFragment(this,
                checkedId == R.id.rbInsulin ? injectionFragment : oralMedicineFragment, fragments, R.id.flDrag));
        //RadioGroup.check 会回调两次，这里只回调一次
        ((RadioButton) findViewById(R.id.rbInsulin)).setChecked(true);
    }
}
