/*
 * Screen that asks the signed-in user to confirm the current password before moving on to set a
 * new one. init shows the title and the account number, and doClick checks the typed password
 * against the stored one.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

public class RepairPwdActivity extends BaseActivity {

    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void init() {

        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.repairPwd);

        // The account shown is the phone number from settingManager; nothing on this screen edits
        // it.
        tvAccount.setText(settingManager.getPhoneNumber());
    }

    @OnClick({R.id.btNextStep, R.id.tv_loginBack})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.btNextStep:
                String pwd = etPwd.getText().toString();
                // Length is checked before equality. For example, a 4-character entry gets the
                // pleaseInputPwd error even if it matches the stored value. Only an entry of 6 or
                // more characters that equals the stored password opens SetPwdActivity.
                if (pwd.length() < 6) {
                    etPwd.setError(getString(R.string.pleaseInputPwd));
                    etPwd.requestFocus();
                } else if (!pwd.equals(settingManager.getPassword())) {
                    etPwd.setError(getString(R.string.pleaseInputCorrectPwd));
                    etPwd.requestFocus();
                } else {
                    // finish runs right after the next screen is started, so going back from that
                    // screen does not return here.
                    startActivity(SetPwdActivity.class);
                    finish();
                }
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_pwd;
    }

}
