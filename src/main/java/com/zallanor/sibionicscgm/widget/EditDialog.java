/*
 * An input dialog with a title, a hinted text field and two buttons. Setters store values that
 * onCreate applies, so they need calling before the first show. On either button the listener gets
 * the current text and whether submit was pressed, and the dialog stays open until the listener
 * dismisses it; with no listener, any button simply dismisses.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

/**
 * 输入框对话框：标题、输入框、确认与取消。OnCloseListener 收到输入内容与是否确认，由它决定是否关闭。
 */
public class EditDialog extends Dialog implements View.OnClickListener {
    private String title, hintContent;
    private EditText etContent;
    private OnCloseListener listener;

    public EditDialog(Context context) {
        super(context, R.style.comDialog);
    }

    public EditDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditDialog setHintContent(String hintContent) {
        this.hintContent = hintContent;
        return this;
    }

    public EditDialog setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // Outside taps do not close it, so input is not lost by accident.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.title)).setText(title);
        // The field is kept so onClick can read its text later.
        etContent = findViewById(R.id.etContent);
        etContent.setHint(hintContent);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The text may be empty. The dialog is not dismissed here, which lets the listener
            // reject input and keep it open.
            listener.onClick(this, etContent.getText().toString(), view.getId() == R.id.submit);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, String content, boolean confirm);
    }
}
