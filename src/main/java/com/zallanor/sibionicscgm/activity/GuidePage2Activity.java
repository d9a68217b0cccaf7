package com.zallanor.sibionicscgm.activity;

import android.view.View;

import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

/**
 * 连接方式选择页面
 */
public class GuidePage2Activity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_page2;
	}

	@Override
	protected void init() {

	}

	/**
	 * Neither button finishes this page, so back returns here from the screen it opens.
	 */
	@OnClick({R.id.btScanQrCode, R.id.btConnectionCode})
	void doClick(View view) {
		switch (view.getId()) {
			case R.id.btScanQrCode:
				startActivity(QRCodeScanActivity.class);
				break;
			case R.id.btConnectionCode:
				startActivity(InputDeviceInfoActivity.class);
				break;
			default:
				break;
		}
	}
}
