/*
 * Creates non-cancelable loading dialogs and remembers the tip text view of the latest one through
 * a static weak reference. setTipTextView changes that tip while the view is still alive. Each new
 * dialog replaces the reference, so older dialogs can no longer be updated.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

import java.lang.ref.WeakReference;

/**
 * 加载对话框：转圈加提示文字；setTipTextView 改最近创建的对话框的提示.
 */
public class LoadingDialog {
    /**
     * A weak reference lets this static field point at the view without keeping it, or its
     * context, in memory.
     */
    private static WeakReference<TextView> tipTextView;

    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tv = view.findViewById(R.id.tvTip);
        tv.setText(msg);
        tipTextView = new WeakReference<>(tv);
        Dialog dialog = new Dialog(context, R.style.comDialog);
        // Back cannot close it; the caller must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    public static void setTipTextView(String msg) {
        // Does nothing if no dialog was ever created or its view has been collected.
        TextView tv = tipTextView == null ? null : tipTextView.get();
        if (tv != null) {
            tv.setText(msg);
        }
    }
}
