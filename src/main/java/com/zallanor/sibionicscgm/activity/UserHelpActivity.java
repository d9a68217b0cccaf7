/*
 * Shows a help page whose text comes from the layout. init only sets the title and makes the back
 * view finish the activity.
 */
package com.zallanor.sibionicscgm.activity;

import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

/**
 * 使用帮助：一页说明文字
 */
public class UserHelpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_help;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.userHelp);
        findViewById(R.id.tv_loginBack).setOnClickListener(v -> finish());
    }
}
