/*
 * Shows a bottom-anchored dialog with four check boxes, pre-checks them from a comma-separated
 * content string, and on close reports the checked labels back in the same comma-separated form.
 * Callers set the content and the listener through the chainable setters before the dialog is
 * first shown, because onCreate reads content when it builds the view. The close handler rebuilds
 * the string in fixed box order, passes it to the listener if one is set, then dismisses.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;

public class MultiChoiceDialog extends Dialog {
    @BindView(R.id.cbNoCure)
    CheckBox cbNoCure;
    @BindView(R.id.cbDietControl)
    CheckBox cbDietControl;
    @BindView(R.id.cbInsulinDose)
    CheckBox cbInsulinDose;
    @BindView(R.id.cbOral)
    CheckBox cbOral;
    /**
     * Comma-separated labels, read only in onCreate; changing it after the dialog has been created
     * does not update the boxes.
     */
    private String content;

    private OnCloseListener listener;

    public MultiChoiceDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_choice);
        setCanceledOnTouchOutside(true);
        // bind must come after setContentView so that the check box ids exist in the view
        // hierarchy.
        ButterKnife.bind(this);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Window dialogWindow = getWindow();
        //对齐左下角
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets put the window flush against the bottom-left corner chosen by the gravity.
        lp.x = 0;
        lp.y = 0;
//宽度
        lp.width = (int) (display.getWidth() * 1.0);
        //高度
        lp.height = (int) (display.getHeight() * 0.4);
        dialogWindow.setAttributes(lp);
        if (!TextUtils.isEmpty(content)) {
            // Each token must equal a label exactly, with no trimming, so "a, b" fails to match
            // its second token; unknown tokens are ignored and duplicates only check the same box
            // again.
            String[] split = content.split(",");
            for (String s : split) {
                if (s.equals("未治疗")) {
                    cbNoCure.setChecked(true);
                }
                if (s.equals("饮食运动控制")) {
                    cbDietControl.setChecked(true);
                }
                if (s.equals("胰岛素")) {
                    cbInsulinDose.setChecked(true);
                }
                if (s.equals("口服降压药")) {
                    cbOral.setChecked(true);
                }
            }
        }
    }

    @OnClick(R.id.tvCloseD)
    void onClick(View v) {
        if (v.getId() == R.id.tvCloseD) {
            StringBuilder sb = new StringBuilder();
            // Every label after the first is prefixed with a comma, so if the first box is
            // unchecked the result starts with a comma; for example, checking only the second and
            // third boxes gives ",X,Y", which the strip below turns into "X,Y".
            if (cbNoCure.isChecked()) {
                sb.append("未治疗");
            }
            if (cbDietControl.isChecked()) {
                sb.append(",饮食运动控制");
            }
            if (cbInsulinDose.isChecked()) {
                sb.append(",胰岛素");
            }
            if (cbOral.isChecked()) {
                sb.append(",口服降压药");
            }
            String s = sb.toString();
            // With no box checked, s stays empty and the listener receives an empty string.
            if (!TextUtils.isEmpty(s)) {
                if (s.startsWith(",")) {
                    s = s.substring(1);
                }
            }
            if (listener != null) {
                listener.onClick(s);
            }
            dismiss();
        }
    }

    public MultiChoiceDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    public MultiChoiceDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Receives the joined labels of the checked boxes, which may be empty.
     */
    public interface OnCloseListener {
        void onClick(String data);
    }
}
