/*
 * Lets the user choose how to add a sensor: scanning a QR code in QRCodeScanActivity or typing
 * device details in InputDeviceInfoActivity. A scan result comes back through onActivityResult and
 * is posted on the default EventBus, the same way a typed serial number is delivered to
 * MainActivity.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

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

	@OnClick({R.id.btScanQrCode, R.id.btConnectionCode})
	void doClick(View view) {
		switch (view.getId()) {
			case R.id.btScanQrCode:
				// Started for a result, so the scan screen's outcome returns to onActivityResult
				// below.
				startActivityForResult(new Intent(this, QRCodeScanActivity.class), 502);
				break;
			case R.id.btConnectionCode:
				startActivity(InputDeviceInfoActivity.class);
				break;
			default:
				break;
		}
	}

	//扫码得到的新传感器与输入序列号时一样交给订阅者(MainActivity)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 502 is handled; then the parcelable under DEVICE_EXTRA is posted
		// as the event object. Any other result, such as a cancelled scan, is ignored.
		if (resultCode == 502) {
			EventBus.getDefault().post(data.getParcelableExtra("DEVICE_EXTRA"));
		}
	}
}
