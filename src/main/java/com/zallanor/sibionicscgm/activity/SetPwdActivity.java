/*
 * Registers an account from a phone number, an SMS verification code and a password. The activity
 * is its own TextWatcher on all three inputs. It enables the complete button only when the phone
 * passes RegexUtils.isMobileExact, the code has at least 4 characters and the password at least 6.
 * gainVerifyCode requests a code and starts a 60-second countdown on the send button when the
 * server answers 200. repairPwd first checks the code and calls userRegister only on a 200 reply;
 * it treats 201 as success and opens PwdLoginActivity with the phone and password. onDestroy
 * cancels the countdown.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.utils.CountDownTimerUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.StatusBarUtil;
import com.zallanor.sibionicscgm.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Describe:设置密码注册页面
 **/
public class SetPwdActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;
    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;
    @BindView(R.id.cetNewPwd)
    ClearEditText cetNewPwd;
    @BindView(R.id.btComplete)
    TextView btComplete;
    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;

    /**
     * Created in init, and cancelled and dropped in onDestroy. gainVerifyCode starts it only after
     * a 200 reply.
     */
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @OnClick({R.id.btComplete, R.id.btnGainVerifyCode, R.id.iv_loginBack})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btComplete:
                repairPwd();
                break;
            case R.id.btnGainVerifyCode:
                gainVerifyCode();
                break;
            case R.id.iv_loginBack:
                finish();
                break;
        }
    }

    @Override
    protected void init() {
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);
        cetNewPwd.addTextChangedListener(this);

        //初始化倒计时
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode,
                60000, 1000);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, rlRoot);
        StatusBarUtil.setLightStatusBar(this, true);
    }


    /**
     * 获取验证码
     */
    private void gainVerifyCode() {
        String phone = cetPhone.getText().toString();
        // The phone is checked locally before any request, so an invalid number costs no network
        // call. The error is shown both inline and as a dialog.
        if (!RegexUtils.isMobileExact(phone)) {
            tvErrHint.setText("请输入正确的手机号");
            tvErrHint.setVisibility(View.VISIBLE);
            promptDialog.showError("请输入正确的手机号");
            return;
        }
        // This loading dialog is replaced by the info or error dialog shown in onNext or onError.
        promptDialog.showLoading("发送中...", true);
        Model.sendRegisterVerifyCode(SetPwdActivity.this, phone,
                new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        LogUtil.e("commonResultBean-->" + commonResultBean.toString() + "   message-->" + commonResultBean.getMessage());
                        promptDialog.showInfo(commonResultBean.getMessage(), false);
                        // Only code 200 starts the countdown. Any other code leaves the send
                        // button usable and shows the server message under the inputs.
                        if (commonResultBean.getCode() == 200) {
                            mCountDownTimerUtils.start();
                        } else {
                            tvErrHint.setVisibility(View.VISIBLE);
                            tvErrHint.setText(commonResultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("e-->" + e.toString());
                        // A transport failure shows the generic network error and leaves the
                        // countdown idle, so the user can retry at once.
                        promptDialog.showError(getString(R.string.networkErr), true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 校验验证码，再注册并设置密码
     */
    private void repairPwd() {
        String phoneNum = cetPhone.getText().toString();
        String newPwd = cetNewPwd.getText().toString();
        String verifyCode = cetVerifyCode.getText().toString();

        // The inputs are not checked here. The only gate is the enabled state that
        // afterTextChanged sets on btComplete.
        Model.registerVerifyCode(SetPwdActivity.this, phoneNum, verifyCode, new Observer<CommonResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResultBean verifyBean) {
                // Registration is tried only after the code check answers 200. Any other code
                // shows its message and stops there.
                if (verifyBean.getCode() != 200) {
                    promptDialog.showWarn(verifyBean.getMessage());
                    return;
                }
                // phoneNum and newPwd are the values read when the button was pressed, not
                // whatever the fields hold when this reply arrives.
                Model.userRegister(SetPwdActivity.this, phoneNum,  newPwd,new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        LogUtil.e("successBean-->" + commonResultBean.toString());
                        // Registration success is signalled by 201, unlike the 200 the code
                        // endpoints use. The same phone and password are passed on to
                        // PwdLoginActivity.
                        if (commonResultBean.getCode() == 201) {
                            promptDialog.showSuccess(getString(R.string.registeringSuccess), false);
                            Intent intent = new Intent(SetPwdActivity.this, PwdLoginActivity.class);
                            intent.putExtra("PARAM_PHONE_NUMBER", phoneNum);
                            intent.putExtra("PARAM_PASSWORD_NUMBER", newPwd);
                            startIntentActivity(intent);
                        } else {
                            promptDialog.showInfo(getString(R.string.registeringFail));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("e-->" + e.toString());
                        // Connection failures are told apart only by the exception text containing
                        // "Failed to connect to". Every other error is reported as a failed
                        // registration.
                        if(e.toString().contains("Failed to connect to")){
                            promptDialog.showError(getString(R.string.networkErr),true);
                        } else {
                            promptDialog.showInfo(getString(R.string.registeringFail));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A failed code-check request shows the network error whatever the cause, and
                // registration is never attempted.
                promptDialog.showError(getString(R.string.networkErr), true);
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
        // Any edit hides the previous error hint. The button state is then recomputed from all
        // three fields, not only the one that changed. For example, a valid phone, a 4-character
        // code and a 5-character password keep it disabled.
        tvErrHint.setVisibility(View.GONE);
        if (RegexUtils.isMobileExact(phone) && verifyCode.length() >= 4
                && newPwd.length() >= 6) {
            btComplete.setEnabled(true);
        } else {
            btComplete.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If init never created the timer there is nothing to cancel. Cancelling stops further
        // ticks on the button once the screen is gone, and setting the field to null makes a
        // repeat call skip this block.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }
}
