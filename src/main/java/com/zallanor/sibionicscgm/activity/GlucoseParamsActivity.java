/*
 * Shows the glucose settings screen. init fills in the title and shows the unit stored in the
 * inherited settingManager. doClick sends each tapped row to its action: closing the page, picking
 * a unit, opening FingerBloodActivity for calibration, or exporting data through ExcelUtils with
 * the inherited promptDialog. Picking a unit opens an action sheet whose handlers save the choice
 * and then notify the rest of the app.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.utils.ExcelUtils;
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;

import org.greenrobot.eventbus.EventBus;

public class GlucoseParamsActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_glucose_params;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("血糖参数");
        // Shows the stored unit string unchanged; the sheet handlers below keep this label in step
        // after a switch.
        tvUnit.setText(settingManager.getGlucoseUnit());
    }

    /**
     * Only these four ids reach the switch, and each case ends in break, so one tap triggers
     * exactly one action.
     */
    @OnClick({R.id.tv_loginBack, R.id.rlUnit, R.id.rlCalibration, R.id.rlDataExport})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlUnit:
                changeBloodGlucoseParam();
                break;
            case R.id.rlCalibration:
                startActivity(FingerBloodActivity.class);
                break;
            case R.id.rlDataExport:
                ExcelUtils.excelExport(this, promptDialog);
                break;

        }
    }

    private void changeBloodGlucoseParam() {
        new ActionSheetDialog(this).builder().setTitle(getString(R.string.selectGlucoseUnit)).setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem("mmol/L", ActionSheetDialog.SheetItemColor.Black,
                i -> {
                    // Acts only on a real change. With "mg/dL" saved, tapping mmol/L saves the new
                    // unit, relabels, posts the plain string event GLUCOSE_UNIT_SWITCH on the
                    // default EventBus and broadcasts ACTION_UNIT_SWITCH to the widgets. With
                    // "mmol/L" already saved, it does nothing, so subscribers are not told twice.
                    if (!settingManager.getGlucoseUnit().equals("mmol/L")) {
                        settingManager.setGlucoseUnit("mmol/L");
                        tvUnit.setText("mmol/L");
                        EventBus.getDefault().post("GLUCOSE_UNIT_SWITCH");
                        Utils.sendAppWidgetBroadcast(GlucoseParamsActivity.this, BLEConstant.ACTION_UNIT_SWITCH);
                    }
                }).addSheetItem("mg/dL", ActionSheetDialog.SheetItemColor.Black,
                i -> {
                    // Mirrors the mmol/L branch. The new unit is saved before the event and
                    // broadcast go out, so anything reading settingManager in response already
                    // sees "mg/dL".
                    if (!settingManager.getGlucoseUnit().equals("mg/dL")) {
                        settingManager.setGlucoseUnit("mg/dL");
                        tvUnit.setText("mg/dL");
                        EventBus.getDefault().post("GLUCOSE_UNIT_SWITCH");
                        Utils.sendAppWidgetBroadcast(GlucoseParamsActivity.this, BLEConstant.ACTION_UNIT_SWITCH);
                    }
                }).show();
    }

}
