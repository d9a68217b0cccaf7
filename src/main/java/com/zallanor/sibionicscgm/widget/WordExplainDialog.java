/*
 * Bottom sheet dialog that shows a term's title, summary, reason and advice, with the summary
 * coloured by risk level. Text can be supplied before or after the dialog is shown. The setters
 * store the values, and initView copies them to the views once onCreate has bound them. Values set
 * before showing are therefore applied in onCreate, and values set later are applied at once. The
 * close button dismisses the dialog and then notifies the optional close listener.
 */
package com.zallanor.sibionicscgm.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zallanor.sibionicscgm.R;

public class WordExplainDialog extends Dialog {

    /**
     * The views stay null until onCreate, which is why every setter checks them before use.
     */
    private TextView tvTitle;
    private TextView tvSummary;
    private TextView tvReason;
    private TextView tvAdvice;
    private TextView tvCloseD;

    private Context mContext;
    private OnCloseListener listener;

    private String title;
    private String summary;
    private String reason;
    private String advice;

    public interface OnCloseListener{
        void onClick();
    }

    public WordExplainDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
    }

    public WordExplainDialog setTitle(String title) {
        this.title = title;
        // An empty or null title leaves the current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }

        return this;
    }

    public WordExplainDialog setAllInfo(String title,String summary,String reason, String advice) {
        this.title = title;
        this.summary = summary;
        this.reason = reason;
        this.advice = advice;

        // Before onCreate this only stores the values, since initView finds no bound views yet.
        initView();

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_word_explain);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tvTitle);
        tvSummary = findViewById(R.id.tvSummary);
        tvReason = findViewById(R.id.tvReason);
        tvAdvice = findViewById(R.id.tvAdvice);
        tvCloseD = findViewById(R.id.tvCloseD);

        // Dismisses first, then calls the listener if one is set.
        tvCloseD.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Window dialogWindow = getWindow();
        // The window sits at the bottom-left, spans the full display width and takes 40% of the
        // display height.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;
        lp.y = 0;
        lp.width =  (int)(display.getWidth() * 1.0);
        lp.height =  (int)(display.getHeight() * 0.4);

        dialogWindow.setAttributes(lp);

        // Applies any values passed in before the dialog was created.
        initView();
    }

    private void initView() {

        if (tvTitle != null) {
            // The summary is green when it equals the low-risk string, amber for medium risk, and
            // red for anything else, including null. The tvTitle check stands in for all views
            // being bound, since onCreate binds them together.
            if (getContext().getString(R.string.analysisLowRisk).equals(summary)) {
                tvSummary.setTextColor(Color.parseColor("#5DB74B"));
            } else if (getContext().getString(R.string.analysisMediumRisk).equals(summary)) {
                tvSummary.setTextColor(Color.parseColor("#F1B90E"));
            } else {
                tvSummary.setTextColor(Color.parseColor("#D71A20"));
            }
        }

        // Each field is written only when non-empty, so an empty value keeps the text already in
        // the view.
        if (!TextUtils.isEmpty(title)) {
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
        if (!TextUtils.isEmpty(summary)) {
            if (tvSummary != null) {
                tvSummary.setText(summary);
            }
        }
        if (!TextUtils.isEmpty(reason)) {
            if (tvReason != null) {
                tvReason.setText(reason);
            }
        }
        if (!TextUtils.isEmpty(advice)) {
            if (tvAdvice != null) {
                tvAdvice.setText(advice);
            }
        }
    }

    public void setOnCloseListener(OnCloseListener listener){
        this.listener = listener;
    }

}
