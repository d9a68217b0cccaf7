/*
 * Verification-code step of registration. init builds the prompt from the phone number in the
 * launching intent and colours two fixed character ranges of it. The confirm click checks that the
 * field is not empty, then sends the number and code to Model.registerVerifyCode. The observer
 * acts on the server's result. The phone number is read from the intent extra each time it is
 * needed rather than kept in a field.
 */
package com.zallanor.sibionicscgm.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

/**
 * Shows where the code was sent, and has the server check the entered code before moving on to
 * SetPwdActivity.
 */
public class InputVerityCodeActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)TextView tvLoginBack;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tvVerifyCode)TextView tvVerifyCode;
    @BindView(R.id.etVerifyCode)EditText etVerifyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_vertify_code;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.verifyCode);

        String phoneNumber = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
        String output = String.format(Locale.ENGLISH, getString(R.string.sendVerifyCode), phoneNumber);
        SpannableString spannableString = new SpannableString(output);
        ForegroundColorSpan numForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#323233"));
        // Spans use fixed, end-exclusive offsets: characters 0–10 get the first colour and 11–21
        // the second. The formatted text must therefore be at least 22 characters long, since
        // setSpan rejects a range that runs past the end.
        spannableString.setSpan(numForegroundColorSpan, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan contentForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0EA8EA"));
        spannableString.setSpan(contentForegroundColorSpan
                , 11
                , 22
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVerifyCode.setText(spannableString);
    }

    @OnClick({R.id.tv_loginBack, R.id.btConfirm, R.id.btnGainVerifyCode})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btConfirm:
                String verifyCode = etVerifyCode.getText().toString();
                // An empty code never reaches the server. The error is shown on the field and
                // focus moves to it.
                if (TextUtils.isEmpty(verifyCode)) {
                    etVerifyCode.setError(getString(R.string.inputVerifyCode));
                    etVerifyCode.requestFocus();
                    return;
                }
                String phoneNumber = getIntent().getStringExtra("PARAM_PHONE_NUMBER");
                Model.registerVerifyCode(this, phoneNumber, verifyCode, new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        // Only result code 200 moves on to SetPwdActivity. Any other code shows
                        // the server's message on the input field, so the user can correct it and
                        // confirm again.
                        if (commonResultBean.getCode() == 200) {
                            startActivity(SetPwdActivity.class);
                        } else {
                            etVerifyCode.setError(commonResultBean.getMessage());
                            etVerifyCode.requestFocus();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request that fails arrives here instead of onNext. Only the generic
                        // network error is shown, and the field keeps what was typed.
                        promptDialog.showError(getString(R.string.networkErr), true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btnGainVerifyCode:
                break;
        }
    }
}
