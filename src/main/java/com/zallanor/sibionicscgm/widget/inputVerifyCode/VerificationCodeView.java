/*
 * An EditText that sends its full text to a listener after every change, using itself as its own
 * TextWatcher. Only afterTextChanged forwards anything; the other two callbacks do nothing.
 */
package com.zallanor.sibionicscgm.widget.inputVerifyCode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 序列号输入框：内容每次变化都通知 OnTextChangedListener。
 */
public class VerificationCodeView extends AppCompatEditText implements TextWatcher {
    private OnTextChangedListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(this);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        return getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires after each edit, including setText from code, and passes the whole current
        // text rather than the changed part.
        if (listener != null) listener.onTextChanged(s.toString());
    }

    public interface OnTextChangedListener {
        void onTextChanged(String content);
    }
}
