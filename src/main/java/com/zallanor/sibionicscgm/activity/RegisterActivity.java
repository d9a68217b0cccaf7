/*
 * Drives phone-number registration through three server round trips: a number check, an SMS code
 * request, and code verification followed by account creation. The gain-code button runs the
 * number check, and only a 200 reply leads to the code request, which starts a 60-second
 * countdown. The next-step button verifies the entered code, and only a 200 reply leads to
 * submitting the password. Every edit to the three inputs re-evaluates whether next-step is
 * enabled. A 201 reply to registration opens the password login screen with the phone and password
 * as extras and closes this screen.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.utils.CountDownTimerUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;
    @BindView(R.id.btNextStep)
    TextView btNextStep;
    /**
     * Created in init with a 60000 ms total and a 1000 ms tick and tied to the gain-code button;
     * started only from gainVerifyCode's reply and cancelled and cleared in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // The same watcher sits on all three fields, so an edit to any one of them reruns
        // afterTextChanged over all three current values.
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        cetNewPwd.addTextChangedListener(this);
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000, 1000);
    }

    /**
     * One handler serves five views; tvProtocol and tvPrivacy share a case and both open the same
     * policy screen.
     */
    @OnClick({R.id.btNextStep, R.id.btnGainVerifyCode, R.id.tvProtocol, R.id.tvPrivacy, R.id.tv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btnGainVerifyCode:
                serverValid();
                break;
            case R.id.btNextStep:
                setCetNewPwd();
                break;
            case R.id.tvProtocol:
            case R.id.tvPrivacy:
                startActivity(PolicyActivity.class);
                break;
            case R.id.tv_loginBack:
                finish();
            default:
                break;
        }
    }

    /**
     * 向服务器校验该手机号是否有效
     */
    private void serverValid() {
        final String phoneNumber = cetPhone.getText().toString();

        // The number is checked locally before any request, so a malformed number never reaches
        // the server; the error appears both inline and in a dialog.
        if (!RegexUtils.isMobileExact(phoneNumber)) {
            tvErrHint.setText("请输入正确的手机号");
            tvErrHint.setVisibility(View.VISIBLE);
            promptDialog.showError("请输入正确的手机号");
            return;
        }

        if (NetworkUtils.isConnected()) {
            promptDialog.showLoading("发送中...", true);
            // Requests are chained: the code is requested only after this check replies 200, and
            // any other code shows the server's own message instead.
            Model.userValid(this, phoneNumber, new Observer<CommonResultBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(CommonResultBean commonResultBean) {
                    if (commonResultBean.getCode() == 200) {
                        // 获取验证码
                        gainVerifyCode(phoneNumber);
                    } else {
                        promptDialog.showInfo(commonResultBean.getMessage(), false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The exception text goes only to the log; the user sees the generic network
                    // string.
                    LogUtil.e("e-->" + e.getMessage());
                    promptDialog.showError(getString(R.string.networkErr), true);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
        }
    }

    /**
     * 获取注册验证码
     */
    private void gainVerifyCode(String phoneNumber) {
        Model.sendRegisterVerifyCode(this, phoneNumber, new Observer<CommonResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonResultBean commonResultBean) {
                LogUtil.e("commonResultBean-->" + commonResultBean.toString()
                        + "   message-->" + commonResultBean.getMessage());
                // The server message is shown whatever the outcome, before deciding whether to
                // start the countdown.
                promptDialog.showInfo(commonResultBean.getMessage(), false);

                // A reply counts as sent either on code 200 or when its message contains 验证码, so a
                // non-200 reply mentioning the code still starts the countdown.
                if (commonResultBean.getCode() == 200
                        || commonResultBean.getMessage().contains("验证码")) {
                    //开始验证码计时
                    mCountDownTimerUtils.start();
                } else {
                    // On any other reply the countdown is not started.
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText("请输入正确的验证码");
                }
            }

            @Override
            public void onError(Throwable e) {
                tvErrHint.setText("发送失败,请重试!");
                tvErrHint.setVisibility(View.VISIBLE);
                promptDialog.showError("发送失败,请重试!");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setCetNewPwd() {
        // The agreement box is checked before connectivity; the fields themselves are not
        // revalidated here, as next-step is only enabled once afterTextChanged accepted them.
        if (!cbAgree.isChecked()) {
            promptDialog.showError(getString(R.string.agreePolicy));
            return;
        }

        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        }

        final String phoneNumber = cetPhone.getText().toString();
        String verifyCode = cetVerifyCode.getText().toString();

        promptDialog.showLoading(getString(R.string.registering), true);
        // Verification must reply 200 before register runs; the phone read at click time is passed
        // through, so registration uses the number that was verified.
        Model.registerVerifyCode(this, phoneNumber, verifyCode, new Observer<CommonResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResultBean commonResultBean) {
                if (commonResultBean.getCode() == 200) {
                    register(phoneNumber);
                } else {
                    promptDialog.showWarn(commonResultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                promptDialog.showError("注册失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 注册
     */
    private void register(String phoneNumber) {
        // The password is read when the verification reply arrives, not when next-step was
        // pressed.
        final String newPwd = cetNewPwd.getText().toString();

        Model.userRegister(this, phoneNumber, newPwd, new Observer<CommonResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResultBean successBean) {
                LogUtil.e("successBean-->" + successBean.toString());

                // Registration success is code 201, unlike the 200 the other calls expect; any
                // other code shows the generic failure text.
                if (successBean.getCode() == 201) {
                    promptDialog.showSuccess(getString(R.string.registeringSuccess), false);
                    Intent intent = new Intent(RegisterActivity.this,
                            PwdLoginActivity.class);
                    // Phone and password travel to the login screen under these keys, and finish
                    // removes this screen from the back stack.
                    intent.putExtra("PARAM_PHONE_NUMBER", phoneNumber);
                    intent.putExtra("PARAM_PASSWORD_NUMBER", newPwd);
                    startIntentActivity(intent);
                    finish();
                } else {
                    promptDialog.showInfo(getString(R.string.registeringFail));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A connection failure is told apart only by matching this text in the exception's
                // string form; every other error shows the registration-failure text.
                if (e.toString().contains("Failed to connect to")) {
                    promptDialog.showError(getString(R.string.networkErr), true);
                } else {
                    promptDialog.showError(getString(R.string.registeringFail));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = cetPhone.getText().toString();
        String verifyCode = cetVerifyCode.getText().toString();
        String newPwd = cetNewPwd.getText().toString();

        // The hint is hidden on every edit and shown again only when an 11-digit number fails the
        // regex; shorter or longer input stays silent. For example, an 11-digit number passing
        // isMobileExact with password "abc123" (6 chars) and code "1234" (4) enables next-step,
        // while code "123" leaves it disabled.
        tvErrHint.setVisibility(View.GONE);
        if (phone.length() == 11) {
            boolean isMobileExact = RegexUtils.isMobileExact(phone);
            if (isMobileExact) {
                if (newPwd.length() >= 6 && verifyCode.length() >= 4) {
                    btNextStep.setEnabled(true);
                } else {
                    btNextStep.setEnabled(false);
                }
                tvErrHint.setVisibility(View.GONE);
            } else {
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btNextStep.setEnabled(false);
            }
        } else {
            tvErrHint.setVisibility(View.GONE);
            btNextStep.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the countdown started by a code request from running on past this
        // screen; nulling it makes the check skip on any later pass.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
