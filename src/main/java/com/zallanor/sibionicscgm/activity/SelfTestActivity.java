/*
 * Shows a confirmation screen that can be left only through its button. The button opens
 * VerifyCodeLoginActivity and records in settingManager that the self test was agreed to.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.utils.PhoneUtils;

public class SelfTestActivity extends BaseActivity {

    @BindView(R.id.btConfirm)
    Button btConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_test;
    }

    @Override
    protected void init() {
        PhoneUtils.compatibleShotEdgesScreen(this);
        btConfirm.setOnClickListener(view -> {
            startActivity(VerifyCodeLoginActivity.class);
            settingManager.setAgreeSelfTest(true);
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the default close never runs. Every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
