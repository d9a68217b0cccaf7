/*
 * Logs a user in with phone number and password. As the user types, the TextWatcher callbacks
 * enable the login button only for an 11-character phone number that passes the mobile regex
 * together with a password of at least 6 characters. Pressing login requires the agreement
 * checkbox and a network connection, then calls Model.userLogin. On code 200 it stores the
 * credentials and profile, broadcasts the login to the app widget, and opens either the profile
 * setup screen or the main screen. Failures are shown through tvErrHint and promptDialog.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.UserEntity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.widget.ClearEditText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 密码登录
 */
public class PwdLoginActivity extends BaseActivity
        implements TextWatcher {

    @BindView(R.id.btLoginIn)
    TextView btLoginIn;//登录
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;//忘记密码
    @BindView(R.id.cetPhone)
    ClearEditText cetPhone;//手机号
    @BindView(R.id.cetPwd)
    ClearEditText cetPwd;//密码
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;//是否同意
    @BindView(R.id.tvErrHint)
    TextView tvErrHint;//错误提示


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Both fields share this activity as watcher, so afterTextChanged re-checks the two fields
        // together whichever one changed.
        cetPhone.addTextChangedListener(this);
        cetPwd.addTextChangedListener(this);
        Intent intent = getIntent();
        String phoneNumber = intent.getStringExtra("PARAM_PHONE_NUMBER");
        String password = intent.getStringExtra("PARAM_PASSWORD_NUMBER");
        // The watchers are added above, so filling the fields from the extras also runs
        // afterTextChanged and sets the button state.
        if (!TextUtils.isEmpty(phoneNumber)) {
            cetPhone.setText(phoneNumber);
        }
        if (!TextUtils.isEmpty(password)) {
            cetPwd.setText(password);
        }
    }

    @OnClick({R.id.btLoginIn,
            R.id.tvProtocol,
            R.id.tvPrivacy,
            R.id.tv_loginBack,
            R.id.tvForgetPwd})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.btLoginIn://登录
                KeyboardUtils.hideSoftInput(this);
                // The agreement is checked before the network, so a user who has not ticked the
                // box sees the agreement warning even while offline.
                if (cbAgree.isChecked()) {
                    if (!NetworkUtils.isConnected()) {
                        promptDialog.showError("当前网络不可用，\n请检查你的网络设置");
                        return;
                    }
                    loginIn(view);
                } else {
                    promptDialog.showWarn("请勾选并同意糖探用户协议与隐私条款");
                }
                break;
            case R.id.tvForgetPwd://忘记密码
                startActivity(SetPwdActivity.class);
                break;
            case R.id.tvProtocol://糖探用户协议
            case R.id.tvPrivacy://用户隐私条款
                startActivity(PolicyActivity.class);
                break;
            case R.id.tv_loginBack://返回
                finish();
                break;
        }
    }

    /**
     * 登录
     *
     * @param view view
     */
    private void loginIn(View view) {
        InputTools.HideKeyboard(view);
        // The text is read when login is pressed; the values are final so the observer can save
        // exactly what was sent.
        final String userPhone = cetPhone.getText().toString();
        final String userPassword = cetPwd.getText().toString();
        promptDialog.showLoading(getString(R.string.loginIng), true);
        Model.userLogin(this,
                userPhone,
                userPassword,
                new Observer<LoginResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResultBean resultBean) {
                        LogUtil.e("resultBean-->"+resultBean.getCode());
                        // Only code 200 counts as success; any other code shows the server message
                        // in tvErrHint.
                        if (resultBean.getCode() == 200) {
                            savePersonInfo(userPhone, userPassword, resultBean);
                            Utils.sendAppWidgetBroadcast(PwdLoginActivity.this, BLEConstant.ACTION_LOGIN_SUCCESS);
                            promptDialog.showSuccess(getString(R.string.loginSuccess), false);
                            // Missing data or a null drType means no profile was set up yet; the
                            // PARAM_LOGIN_SUCCESS flag tells the next screen it was opened right
                            // after login.
                            if( resultBean.getData()==null||resultBean.getData().getDrType()==null){//没有设置过个人信息
                                Intent intent = new Intent(PwdLoginActivity.this, RepairPersonInfoActivity.class);
                                intent.putExtra("PARAM_LOGIN_SUCCESS",true);///登录成功
                                startActivity(intent);
                            }else{
                                startActivity(MainActivity.class);
                            }
                            // Finishing after the next screen starts keeps the login screen out of
                            // the back stack.
                            finish();
                        } else {
                            tvErrHint.setVisibility(View.VISIBLE);
                            tvErrHint.setText(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("e-->"+e.getMessage());
                        // Errors are told apart by their string form: text containing HTTP 401 or
                        // HTTP 500 gives the wrong-credentials message, a failed connection gives
                        // the network message, and anything else a generic prompt.
                        if (e.toString().contains("HTTP 401") || e.toString().contains("HTTP 500")) {
                            tvErrHint.setText("账号或密码错误，请重新输入");
                            tvErrHint.setVisibility(View.VISIBLE);
                            promptDialog.showError("账号或密码错误，请重新输入");
                        } else if (e.toString().contains("Failed to connect to")) {
                            promptDialog.showError("网络不佳，请检查手机网络设置！");
                        } else {
                            promptDialog.showError("请输入正确的手机号及密码！");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存账号信息
     *
     * @param userPhone    手机号
     * @param userPassword 密码
     * @param resultBean   登录信息
     */
    private void savePersonInfo(String userPhone, String userPassword, LoginResultBean resultBean) {
        // Any exception while saving is only printed, so the login flow in onNext carries on even
        // if storing fails.
        try {
            UserEntity userEntity = new UserEntity();
            userEntity.setUserAccount(userPhone);
            userEntity.setUserPassword(userPassword);
            DBManager.getInstance().insertOneUserData(userEntity);
            settingManager.setPhoneNumber(userPhone);
            settingManager.setPassword(userPassword);
            settingManager.setLoginStatus(true);
            settingManager.setAdministrator(false);
            // The token is built from the message field of the success response with a Bearer:
            // prefix.
            settingManager.setToken("Bearer:" + resultBean.getMessage());
            LoginResultBean.DataBean responseData = resultBean.getData();
            if (responseData != null) {
                settingManager.setNickName(responseData.getNickname());
                // Sex 0 maps to MALE; any other value maps to FEMALE.
                settingManager.setGender(responseData.getSex() == 0 ? "MALE" : "FEMALE");
                if (!TextUtils.isEmpty(responseData.getBirth())) {
                    // A non-numeric birth value makes parseLong throw, and the catch below then
                    // skips the height, weight and drType settings.
                    settingManager.setBirthTimeStamp(Long.parseLong(responseData.getBirth()));
                }
                // Zero is treated as unset: a height of 0 stores 172 and a weight of 0 stores 60,
                // while for example a height of 165 is stored as 165.
                settingManager.setHeightCm(responseData.getHeight() == 0 ? 172 : responseData.getHeight());
                settingManager.setWeightKg(responseData.getWeight() == 0 ? 60 : responseData.getWeight());
                settingManager.setDrType(responseData.getDrType());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String strPhone = cetPhone.getText().toString();
        String strPwd = cetPwd.getText().toString();
        // Example: a 10-character phone hides the hint and disables login, and a valid
        // 11-character phone with a 5-character password shows the password hint. The same phone
        // with a 6-character password enables login.
        if (strPhone.length() == 11) {
            if (RegexUtils.isMobileExact(strPhone)) {
                if (strPwd.length() >= 6) {
                    btLoginIn.setEnabled(true);
                    tvErrHint.setVisibility(View.GONE);
                } else {
                    btLoginIn.setEnabled(false);
                    tvErrHint.setVisibility(View.VISIBLE);
                    tvErrHint.setText("输入不少于6位密码");
                }
            } else {
                tvErrHint.setText("请输入正确的手机号");
                tvErrHint.setVisibility(View.VISIBLE);
                btLoginIn.setEnabled(false);
            }
        } else {
            // While the phone is not yet 11 characters no error is shown, so the user is not
            // warned mid-typing.
            tvErrHint.setVisibility(View.GONE);
            btLoginIn.setEnabled(false);
        }

    }
}
