/*
 * Runs a phone-number login by SMS code. Both input fields report to afterTextChanged, which
 * enables the login button only for a valid 11-digit mobile number and a code of four or more
 * characters. Requesting a code sends the phone through Model and starts a countdown on the
 * request button when the server accepts. Logging in sends the phone and code; on code 200,
 * savePersonInfo stores the account, token and profile, a login broadcast goes out, and the next
 * screen opens. Every failure shows in the inline hint, in promptDialog, or in both.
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
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.UserEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.utils.CountDownTimerUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VerifyCodeLoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;

    @BindView(R.id.cetVerifyCode)
    ClearEditText cetVerifyCode;

    @BindView(R.id.btLoginIn)
    TextView btLoginIn;

    @BindView(R.id.btnGainVerifyCode)
    Button btnGainVerifyCode;

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;

    @BindView(R.id.tvErrHint)
    TextView tvErrHint;

    /**
     * Created in init and cancelled and nulled in onDestroy, so it is null only after the screen
     * is destroyed.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code_login;
    }

    @Override
    protected void init() {
        // Tables are created before any login can finish, because savePersonInfo inserts a user
        // row on success.
        DBManager.getInstance().createAllTable();
        // The same watcher is attached to both fields, so a change in either one re-evaluates the
        // login button.
        cetPhone.addTextChangedListener(this);
        cetVerifyCode.addTextChangedListener(this);

        // The countdown is bound to the code button and runs for 60000 ms, with a tick every 1000
        // ms. It is started only when a code request is accepted.
        mCountDownTimerUtils = new CountDownTimerUtils(btnGainVerifyCode, 60000L, 1000L);
    }

    @OnClick({R.id.ivDownBack, R.id.tvPwdLogin, R.id.tv_register, R.id.tvProtocol, R.id.ivOtherLogin, R.id.tvPrivacy, R.id.iv_loginBack,
            R.id.btLoginIn, R.id.btnGainVerifyCode})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btnGainVerifyCode:
                gainVerifyCode();
                break;
            case R.id.btLoginIn:
                loginVerifyCode();
                break;
            case R.id.iv_loginBack:
                finish();
                break;
            case R.id.tvPwdLogin:
                startActivity(PwdLoginActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            // The privacy and protocol links share one case, and both open PolicyActivity.
            case R.id.tvPrivacy:
            case R.id.tvProtocol:
                startActivity(PolicyActivity.class);
                break;
        }

    }

    private void gainVerifyCode() {
        String phone = cetPhone.getText().toString();
        // The number is checked with RegexUtils before any network work. A bad number shows the
        // same message inline and in the dialog.
        if (!RegexUtils.isMobileExact(phone)) {
            tvErrHint.setText("请输入正确的手机号");
            tvErrHint.setVisibility(View.VISIBLE);
            promptDialog.showError("请输入正确的手机号");
            return;
        }

        // Connectivity is checked only after the number passes, so a bad number is reported first
        // even when offline.
        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        }

        tvErrHint.setVisibility(View.GONE);
        // This loading dialog is replaced by showInfo in onNext or by showError in onError.
        promptDialog.showLoading("发送中...", true);
        Model.sendLoginVerifyCode(this, phone, new Observer<CommonResultBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResultBean commonResultBean) {
                LogUtil.e("commonResultBean-->" + commonResultBean.toString());

                promptDialog.showInfo(commonResultBean.getMessage(), false);
                // The countdown starts on code 200, or whenever the message mentions a
                // verification code, so a non-200 reply with that word is still treated as sent.
                // Any other reply puts its message in the inline hint and leaves the button free
                // for another request.
                if (commonResultBean.getCode() == 200 || commonResultBean.getMessage().contains("验证码")) {
                    mCountDownTimerUtils.start();
                } else {
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText(commonResultBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                promptDialog.showError("发送失败,请重试!");
                tvErrHint.setVisibility(View.VISIBLE);
                tvErrHint.setText("发送失败,请重试!");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void loginVerifyCode() {
        // The agreement checkbox is checked first, so an unchecked box stops the login before the
        // network check or any request.
        if (!cbAgree.isChecked()) {
            promptDialog.showError(getString(R.string.agreePolicy));
            return;
        }

        if (!NetworkUtils.isConnected()) {
            promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
            return;
        }

        // Validity of these values rests on afterTextChanged, which enables the login button only
        // for a matching phone number and a code of four or more characters.
        String verifyCode = cetVerifyCode.getText().toString();
        String phone = cetPhone.getText().toString();
        Model.loginVerifyCode(this, phone, verifyCode, new Observer<LoginResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginResultBean commonResultBean) {
                // the message carries the login token, so only the code is logged
                LogUtil.e("commonResultBean-->" + commonResultBean.getCode());
                if (commonResultBean.getCode() == 200) {
                    // An empty string goes in as the password, because this login path has none.
                    savePersonInfo(phone, "", commonResultBean);
                    Utils.sendAppWidgetBroadcast(VerifyCodeLoginActivity.this, BLEConstant.ACTION_LOGIN_SUCCESS);
                    promptDialog.showSuccess(getString(R.string.loginSuccess), false);
                    // Non-null data means the server returned a profile, which savePersonInfo has
                    // already copied into settings. Null data sends the user to
                    // RepairPersonInfoActivity with the login flag set.
                    if (commonResultBean.getData() != null) {
                        //账号已填过个人信息，直接进主页
                        startActivity(MainActivity.class);
                    } else {
                        //新用户补充个人信息
                        Intent intent = new Intent(VerifyCodeLoginActivity.this, RepairPersonInfoActivity.class);
                        intent.putExtra("PARAM_LOGIN_SUCCESS", true);
                        startActivity(intent);
                    }

                    // finish runs after either screen opens, so going back does not return to this
                    // login screen.
                    finish();
                } else {
                    // Any code other than 200 is reported as a wrong verification code, whatever
                    // message the server sent.
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText("验证码错误");
                    promptDialog.showWarn("验证码错误");
                }


            }

            @Override
            public void onError(Throwable e) {
                promptDialog.showError("登录失败,请重试!");
                tvErrHint.setVisibility(View.VISIBLE);
                tvErrHint.setText("登录失败,请重试!");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are read again on every change, so it does not matter which one fired the
        // callback.
        String phone = cetPhone.getText().toString();
        String pwd = cetVerifyCode.getText().toString();

        // Example: with 10 characters the hint is hidden and login stays off. With 11 digits that
        // fail the regex, the phone error shows. With a valid number, code "123" keeps login off
        // and code "1234" turns it on.
        if (phone.length() == 11) {
            if (RegexUtils.isMobileExact(phone)) {
                if (pwd.length() >= 4)
                    btLoginIn.setEnabled(true);
                else btLoginIn.setEnabled(false);

                tvErrHint.setVisibility(View.GONE);
            } else {
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btLoginIn.setEnabled(false);
            }
        } else {
            tvErrHint.setVisibility(View.GONE);
            btLoginIn.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that follows an earlier null-out; cancel stops a
        // countdown that may still be running.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }
    }

    /**
     * Saves a successful login: a user row in the database, then the phone, an empty password, the
     * login flag, a non-admin flag and the token in settingManager. Profile fields are written
     * only when the reply carries data.
     */
    private void savePersonInfo(String phone, String pwd, LoginResultBean resultBean) {
        //保存到本地
        try {
            UserEntity entity = new UserEntity();
            entity.setUserAccount(phone);
            entity.setUserPassword(pwd);
            DBManager.getInstance().insertOneUserData(entity);
            settingManager.setPhoneNumber(phone);
            settingManager.setPassword(pwd);
            settingManager.setLoginStatus(true);
            settingManager.setAdministrator(false);

            // The stored token is the reply's message with "Bearer:" in front of it.
            settingManager.setToken("Bearer:" + resultBean.getMessage());
            LoginResultBean.DataBean dataBean = resultBean.getData();
            if (dataBean != null) {
                settingManager.setNickName(dataBean.getNickname());
                // Sex 0 maps to "MALE", and every other value maps to "FEMALE".
                settingManager.setGender(dataBean.getSex() == 0 ? "MALE" : "FEMALE");
                // Birth arrives as a numeric string. If it fails to parse, only the birth time is
                // skipped; height, weight and drType are still written.
                try {
                    settingManager.setBirthTimeStamp(Long.parseLong(dataBean.getBirth()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A value of zero counts as unset: height 0 is stored as 172 and weight 0 as 60,
                // while other values are stored as given.
                settingManager.setHeightCm(dataBean.getHeight() == 0 ? 172 : dataBean.getHeight());
                settingManager.setWeightKg(dataBean.getWeight() == 0 ? 60 : dataBean.getWeight());
                settingManager.setDrType(dataBean.getDrType());
            }


        } catch (Exception e) {
            // Any exception from the database or settings writes is printed and swallowed. Writes
            // made before the failure stay in place, and the caller still continues down its
            // success path.
            e.printStackTrace();
        }

    }
}
