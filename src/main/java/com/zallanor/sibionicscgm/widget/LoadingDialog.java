package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

/**
 * 加载对话框：转圈加提示文字；setTipTextView 改最近创建的对话框的提示.
 */
public class LoadingDialog {
    private static TextView tipTextView;

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        tipTextView = view.findViewById(R.id.tvTip);
        tipTextView.setText(msg);
        Dialog dialog = new Dialog(context, R.style.comDialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    public static void setTipTextView(String msg) {
        if (tipTextView != null) {
            tipTextView.setText(msg);
        }
    }
}
