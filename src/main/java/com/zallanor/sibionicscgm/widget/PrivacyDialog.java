/*
 * Shows a modal terms-and-privacy prompt with a partly coloured notice text and three clickable
 * views. Each click is reported to an optional listener as an integer code: 0 for the notice text,
 * 1 for cancel, 2 for submit. Cancel and submit close the dialog after notifying; tapping the
 * notice text leaves it open. The listener must be set before the user clicks, or clicks only
 * dismiss the dialog.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    private TextView cancelTxt;
    private TextView submitTxt;
    private TextView privacyTxt;
    private Context mContext;

    public PrivacyDialog(Context context) {
        super(context, R.style.comDialog);
        mContext = context;
    }

    /**
     * Optional; when it is null, clicks still dismiss on cancel or submit but report nothing.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Touches outside the window do not close it, so it is closed through the buttons.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, since findViewById looks views up in the inflated layout.
        initView();
    }

    private void initView() {
        privacyTxt = findViewById(R.id.tvPrivacy);
        privacyTxt.setOnClickListener(this);
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        SpannableString spannableString = new SpannableString("您可以阅读完整版服务条款与隐私协议");
        // Ranges are end-exclusive: characters 0–8 and 12–13 take the grey colour, 8–12 and 13 to
        // the end take the highlight colour. Changing the text means updating these indices.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#515151")),0,8,0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0EA8EA")),8,12,0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#515151")),12,13,0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0EA8EA")),13,spannableString.length(),0);
        privacyTxt.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        // The listener is notified before dismiss, so it still receives the dialog while it is
        // showing.
        switch (view.getId()) {

            case R.id.cancel:
                if (listener != null) {

                    listener.onClick(this, 1);
                }
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, 2);
                }
                dismiss();
                break;
            // No dismiss here, so the dialog stays open while the caller shows the full terms.
            case R.id.tvPrivacy:
                if (listener != null) {
                    listener.onClick(this, 0);
                }
                break;
            default:
                break;
        }
    }


    public interface OnClickListener {
        void onClick(Dialog dialog, int which);
    }
}
