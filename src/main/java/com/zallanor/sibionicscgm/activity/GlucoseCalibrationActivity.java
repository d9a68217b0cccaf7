/*
 * Shows the sensitivity and intercept values stored in settingManager and lets the user edit and
 * save them. init fills the two fields from the stored values. Save checks each field in turn, and
 * only when both parse as floats does it write them back and close the screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

public class GlucoseCalibrationActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etSensitivity)
    EditText etSensitivity;
    @BindView(R.id.etIntercept)
    EditText etIntercept;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_glucose_calibration;
    }


    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.calibration);

        // String.valueOf prints the stored float in a form that Float.parseFloat reads back to the
        // same value, so saving without edits keeps both settings unchanged.
        etSensitivity.setText(String.valueOf(settingManager.getSensitivity()));
        etIntercept.setText(String.valueOf(settingManager.getIntercept()));
    }
    @OnClick({R.id.tv_loginBack, R.id.btSave})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btSave:
                String sensitivity = etSensitivity.getText().toString();
                String intercept = etIntercept.getText().toString();
                // Text equal to the placeholder string counts as empty; the first failing field
                // gets the error and focus, and nothing is saved.
                if (TextUtils.isEmpty(sensitivity)
                        || sensitivity.equals(getString(R.string.pleaseInput))) {
                    etSensitivity.setError(getString(R.string.inputSensitivity));
                    etSensitivity.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(intercept)
                        || intercept.equals(getString(R.string.pleaseInput))) {
                    etIntercept.setError(getString(R.string.inputIntercept));
                    etIntercept.requestFocus();
                    return;
                }
                float sensitivityValue;
                float interceptValue;
                // Parse failures are handled the same way, so input such as 1.2.3 leaves both
                // stored settings untouched.
                try {
                    sensitivityValue = Float.parseFloat(sensitivity);
                } catch (NumberFormatException e) {
                    etSensitivity.setError(getString(R.string.inputSensitivity));
                    etSensitivity.requestFocus();
                    return;
                }
                try {
                    interceptValue = Float.parseFloat(intercept);
                } catch (NumberFormatException e) {
                    etIntercept.setError(getString(R.string.inputIntercept));
                    etIntercept.requestFocus();
                    return;
                }
                // Both values are written only after both have parsed, so a failed save never
                // leaves one new and one old value.
                settingManager.setSensitivity(sensitivityValue);
                settingManager.setIntercept(interceptValue);
                finish();
                break;
        }
    }

}
