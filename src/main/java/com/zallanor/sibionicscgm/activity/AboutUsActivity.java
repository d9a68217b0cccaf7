/*
 * Shows the about screen: sets the title, makes the back view close the activity, and fills the
 * version line by formatting Tools.getVersion into the appVersion string.
 */
package com.zallanor.sibionicscgm.activity;

import android.widget.TextView;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.utils.utils.Tools;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.aboutUs);
        findViewById(R.id.tv_loginBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvVersion)).setText(getString(R.string.appVersion, Tools.getVersion(this)));
    }
}
