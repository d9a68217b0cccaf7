/*
 * Lets the user pick a body weight on a RulerView. init loads the stored weight into both the
 * ruler and the label, and each ruler change rewrites the label. Complete parses the label back to
 * a float and saves it before closing; back closes without saving.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.widget.RulerView;

public class WeightKgSelectActivity extends BaseActivity implements RulerView.OnValueChangedListener {
    @BindView(R.id.tvWeightKg)
    TextView tvWeightKg;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.rulerViewKg)
    RulerView rulerViewKg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_kg_select;
    }

    @Override
    protected void init() {
        // The ruler and the label start from the same stored value, so Complete saves that value
        // unchanged if the ruler is never moved.
        rulerViewKg.setCurrentValue(settingManager.getWeightKg());
        tvWeightKg.setText(String.valueOf(settingManager.getWeightKg()));
        rulerViewKg.setOnValueChangedListener(this);
    }

    @OnClick({R.id.iv_loginBack, R.id.btComplete})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_loginBack:
                finish();
                break;
            case R.id.btComplete:
                // The label's text is what gets saved. It holds only String.valueOf output for a
                // float, which Float.parseFloat can read back.
                settingManager.setWeightKg(Float.parseFloat(tvWeightKg.getText().toString()));
                finish();
                break;
        }
    }

    @Override
    public void onValueChanged(float value) {
        tvWeightKg.setText(String.valueOf(value));
    }
}
