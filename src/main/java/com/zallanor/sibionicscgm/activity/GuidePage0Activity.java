/*
 * First guide page. Skip goes straight to MainActivity and next step opens GuidePage1Activity;
 * both finish this page, so pressing back does not return to it.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;

import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

/**
 * 引导界面
 */
public class GuidePage0Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page0;
    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.tvSkip, R.id.tvWatch, R.id.btNextStep})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.btNextStep:
                startActivity(GuidePage1Activity.class);
                finish();
                break;
            case R.id.tvWatch:
                // The watch option only shows a warning prompt and leaves the user on this page.
                promptDialog.showWarn("该功能开发中");
                break;
            default:
                break;
        }
    }
}
