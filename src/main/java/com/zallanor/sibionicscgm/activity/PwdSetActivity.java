/*
 * Shows a set-password form with a new-password field, a password field, a back button and a
 * confirm button. The generated binding fills the views and routes clicks on both buttons into
 * doClick.
 */
package com.zallanor.sibionicscgm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

public class PwdSetActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.btConfirm)
    TextView btConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_set;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // The title is shown and given its text at runtime, so the same header views can carry
        // different titles on other screens.
        tvTitle.setText(R.string.setPwd);
    }

    @OnClick(
            {
                    R.id.tv_loginBack, R.id.btConfirm
            }
    )
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;

            case R.id.btConfirm:
                // The new-password field is checked first and the else-if stops there, so at most
                // one field is flagged per click; neither error appears only when both fields are
                // non-empty.
                if(TextUtils.isEmpty(etNewPwd.getText().toString()))
                    etNewPwd.setError(getString(R.string.pleaseInput));
                else if(etPwd.getText().toString().isEmpty())
                    etPwd.setError(getString(R.string.pleaseInput));
                break;

                default:break;
        }
    }

}
