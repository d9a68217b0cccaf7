/*
 * Collects an 8-character product serial number and, on confirm, registers it as a new sensor. The
 * code view's text listener enables the confirm button only at exactly 8 characters. deviceHandle
 * then derives a device name from the serial and rejects a name that is already in the database.
 * Next it asks the native algorithm to initialise from the serial. On a non-zero result it stores
 * the serial and the returned sensitivity in settings, closes the screen and posts a DeviceEntity
 * on EventBus.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.eitte.promptdialoglibrary.PromptButton;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.application.SibApplication;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.widget.inputVerifyCode.VerificationCodeView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入设备信息 8位
 */
public class InputDeviceInfoActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack) TextView tvLoginBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.vcvDeviceInfo) VerificationCodeView vcvDeviceInfo;
    @BindView(R.id.btConfirm) TextView btConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_device_info;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("产品序列号");
        vcvDeviceInfo.setOnTextChangedListener(content -> {
            // Lengths such as 7 or 9 leave the button disabled. This keeps confirm from reaching
            // deviceHandle with fewer than four characters to take a prefix from.
            if (content.length() == 8) {
                btConfirm.setEnabled(true);
            } else {
                btConfirm.setEnabled(false);
            }
        });
    }

    @OnClick({R.id.tv_loginBack, R.id.btConfirm})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.btConfirm:
                deviceHandle();
                break;
        }
    }

    private void deviceHandle() {
        String deviceInfo = vcvDeviceInfo.getContent();
        // The name is the first four characters, upper-cased with a fixed English locale so the
        // result does not depend on the phone's language. For example, "ab12cd34" gives "AB12".
        String bleName = deviceInfo.substring(0, 4)
                .toUpperCase(Locale.ENGLISH);
        if (DBManager.getInstance().isExistBleDevice(bleName)) {
            promptDialog.showWarnAlert("该设备已存在,请连接其他传感器!", new PromptButton("我知道了", null));
            return;
        }
        // The whole serial is passed, not just the name. The returned float is the sensitivity
        // saved below.
        float sens = NativeAlgorithmLibraryV1_1_0.initAlgorithmContext(SibApplication.getAlgorithmContext(), deviceInfo);
        LogUtil.e("deviceInfo-->"+ deviceInfo + ", sens-->" + sens);

        // A zero result is treated as an invalid serial, and nothing is stored.
        if (sens == 0) {
            promptDialog.showError("请输入正确的产品序列号");
            return;
        }
        //设备名取序列号前面4位
        LogUtil.e("deviceInfo:" + deviceInfo
                + "  bleName:" + bleName
                + "  sens:" + sens);
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.setPhoneNumber(settingManager.getPhoneNumber());
        deviceEntity.setName(bleName);
        deviceEntity.setUpload(-1);
        settingManager.setSensitivityEncryption(deviceInfo);
        settingManager.setSensitivity(sens);
        // The entity is posted after finish, and this screen never writes it to the database
        // itself. Handling it is left to whichever subscriber receives DeviceEntity events.
        finish();
        EventBus.getDefault().post(deviceEntity);
    }
}
