// Stand-in for the unserved jsc.kit.wheel library: a dialog with up to five NumberPicker columns;
// OK reports the picked item of each column (null for a column without items).
package jsc.kit.wheel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jsc.kit.wheel.base.WheelItem;

public class ColumnWheelDialog<T0 extends WheelItem, T1 extends WheelItem, T2 extends WheelItem, T3 extends WheelItem, T4 extends WheelItem> extends Dialog {
    private final TextView titleView;
    private final Button cancelButton, okButton;
    private final NumberPicker[] pickers = new NumberPicker[5];
    private final WheelItem[][] items = new WheelItem[5][];

    public ColumnWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        root.addView(titleView);
        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setVisibility(View.GONE);
            columns.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        okButton = new Button(context);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(buttons);
        setContentView(root);
        setCancelButton(null, null);
        setOKButton(null, null);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCancelButton(CharSequence text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
    }

    //callBack 返回 true 时对话框不关闭
    public void setOKButton(CharSequence text, OnClickCallBack<T0, T1, T2, T3, T4> callBack) {
        okButton.setText(text);
        okButton.setOnClickListener(v -> {
            if (callBack == null || !callBack.callBack(v, picked(0), picked(1), picked(2), picked(3), picked(4))) dismiss();
        });
    }

    public void setItems(T0[] items0, T1[] items1, T2[] items2, T3[] items3, T4[] items4) {
        WheelItem[][] all = {items0, items1, items2, items3, items4};
        for (int i = 0; i < pickers.length; i++) {
            items[i] = all[i];
            NumberPicker picker = pickers[i];
            picker.setDisplayedValues(null);
            if (all[i] == null || all[i].length == 0) {
                picker.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[all[i].length];
            for (int j = 0; j < texts.length; j++) texts[j] = all[i][j].getShowText();
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setVisibility(View.VISIBLE);
        }
    }

    public void setSelected(int index0, int index1, int index2, int index3, int index4) {
        int[] indexes = {index0, index1, index2, index3, index4};
        for (int i = 0; i < pickers.length; i++) pickers[i].setValue(indexes[i]);
    }

    @SuppressWarnings("unchecked")
    private <T extends WheelItem> T picked(int column) {
        return items[column] == null || items[column].length == 0 ? null : (T) items[column][pickers[column].getValue()];
    }

    public interface OnClickCallBack<D0, D1, D2, D3, D4> {
        boolean callBack(View v, @Nullable D0 item0, @Nullable D1 item1, @Nullable D2 item2, @Nullable D3 item3, @Nullable D4 item4);
    }
}
