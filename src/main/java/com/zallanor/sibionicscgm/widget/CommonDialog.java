/*
 * A two-button confirm dialog whose text fields are stored by fluent setters and applied to the
 * views in onCreate. Since onCreate runs on the first show, the setters must be called before
 * show() for their values to appear. Either button reports to the optional listener, with confirm
 * true only for the submit button, and the dialog then dismisses whether or not a listener is set.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

/**
 * 通用确认框：标题、内容、确认与取消两个按钮。OnCloseListener 在 dismiss 之前收到 confirm。
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    /**
     * These are only read in onCreate. Null title and content leave the views empty, and null
     * button names keep the layout's labels.
     */
    private String title, content, positiveName, negativeName;
    private OnCloseListener listener;

    public CommonDialog(Context context) {
        super(context, R.style.comDialog);
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommonDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public CommonDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // A tap outside the dialog is ignored; it closes only through a button or back.
        setCanceledOnTouchOutside(false);
        TextView tvTitle = findViewById(R.id.title);
        TextView tvContent = findViewById(R.id.content);
        TextView submit = findViewById(R.id.submit);
        TextView cancel = findViewById(R.id.cancel);
        tvTitle.setText(title);
        tvContent.setText(content);
        // The button label is replaced only when a name was given; otherwise the layout's text
        // stays.
        if (positiveName != null) submit.setText(positiveName);
        if (negativeName != null) cancel.setText(negativeName);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than submit, which here means cancel, reports confirm as false.
        if (listener != null) listener.onClick(this, view.getId() == R.id.submit);
        // Dismissal always follows the callback, so the listener cannot keep the dialog open.
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
