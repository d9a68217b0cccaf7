/*
 * Second guide page. Skip and next step both open MainActivity and finish this page, while the
 * watch option shows only a warning prompt.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;

import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

/**
 * 引导界面
 */
public class GuidePage1Activity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_page1;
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
				// Next step ends the guide here, so it leads to the same place as skip.
				startActivity(MainActivity.class);
				finish();
				break;
			case R.id.tvWatch:
				promptDialog.showWarn("该功能开发中");
				break;
			default:
				break;
		}
	}
}
