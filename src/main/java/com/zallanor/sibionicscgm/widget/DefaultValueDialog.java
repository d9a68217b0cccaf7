/*
 * A dialog where the user picks a glucose value on a RulerView and gets it back through
 * OnCloseListener. setValue stores the current, minimum and maximum values before the dialog is
 * shown, and onCreate then loads them into the ruler and the label. When the stored glucose unit
 * is "mg/dL", the three values are converted with Tools.mmol2mg for display. onValueChanged
 * converts ruler readings back with Tools.mg2mmol, so currentValue stays in the unit setValue
 * received. Both buttons report currentValue with a confirm flag and then dismiss.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

public class DefaultValueDialog extends Dialog implements RulerView.OnValueChangedListener {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tvDefaultVale)
    TextView tvDefaultVale;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rulerView)
    RulerView rulerView;


    private OnCloseListener listener;
    /**
     * currentValue uses the unit passed to setValue, not the display unit; in mg/dL mode,
     * onValueChanged stores it converted back through Tools.mg2mmol.
     */
    private float currentValue, minValue, maxValue;
    private String unit, title;
    private SettingManager settingManager = SettingManager.getInstance();

    public DefaultValueDialog(Context context,String title, OnCloseListener listener) {
        super(context, R.style.comDialog);
        this.listener = listener;
        this.title = title;
        // The unit is read once, at construction, so a later unit change does not affect a dialog
        // that already exists.
        this.unit = settingManager.getGlucoseUnit();
    }

    /**
     * Call this before show(), because onCreate reads these fields when the dialog is first shown.
     * It returns the dialog, so calls can be chained, as in new
     * DefaultValueDialog(...).setValue(...).show().
     */
    public Dialog setValue(float currentValue ,float minValue, float maxValue){
        this.currentValue = currentValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_default_value);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        rulerView.setOnValueChangedListener(this);

        tvUnit.setText(unit);
        tvTitle.setText(title);
        // In mg/dL mode, the range and the start value are converted together, so the ruler scale,
        // the label and the unit text agree. The step 0.1f and the 10 are passed unchanged in both
        // branches.
        if(unit.equals("mg/dL")) {
            tvDefaultVale.setText(String.valueOf(Tools.mmol2mg(currentValue)));
            rulerView.setValue(Tools.mmol2mg(minValue), Tools.mmol2mg(maxValue), Tools.mmol2mg(currentValue), 0.1f,10);
            rulerView.setCurrentValue(Tools.mmol2mg(currentValue));
        }else {
            tvDefaultVale.setText(String.valueOf(currentValue));
            rulerView.setValue(minValue, maxValue,currentValue, 0.1f,10);
            rulerView.setCurrentValue(currentValue);
        }

    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel still reports currentValue, including any ruler movement; only the false
                // flag tells the listener not to apply it.
                if (listener != null) listener.onClick(currentValue, false);
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) listener.onClick(currentValue, true);
                dismiss();
                break;

        }
    }

    @Override
    public void onValueChanged(float value) {
        // 标尺按 mg/dL 显示时，数值换回 mmol/L 保存
        this.currentValue = unit.equals("mg/dL") ? Tools.mg2mmol(value) : value;
        if(unit.equals("mg/dL")) {
            // The label shows the raw ruler value in the display unit, while currentValue holds
            // the converted one.
            tvDefaultVale.setText(String.valueOf(value));
        }else {
            tvDefaultVale.setText(String.valueOf(value));
        }
    }

    /**
     * Shared by both buttons; isConfirm is true only when submit was pressed.
     */
    public interface OnCloseListener {
        void onClick(float currentValue, boolean isConfirm);
    }

}
