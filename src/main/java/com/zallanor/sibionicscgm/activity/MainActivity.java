/*
 * Acts as both gate and home screen. init sends the user to self-test or login and finishes, or
 * shows the privacy dialog. Only when all three settingManager flags are set does it register for
 * EventBus and build the tab bar. Tabs are cached fragments keyed by radio-button id, created on
 * first selection and shown in flMain. The monitor tab switches between its unconnected and
 * connected pages when a device arrives or when the unconnected event is posted.
 */
package com.zallanor.sibionicscgm.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.ble.lib.util.BleUtils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.fragment.MonitorConnectedFragment;
import com.zallanor.sibionicscgm.fragment.MonitorUnconnectedFragment;
import com.zallanor.sibionicscgm.fragment.DailyFragment;
import com.zallanor.sibionicscgm.fragment.DailyTrendFragment;
import com.zallanor.sibionicscgm.fragment.ReportFragment;
import com.zallanor.sibionicscgm.fragment.MineFragment;
import com.zallanor.sibionicscgm.fragment.RecordFragment;
import com.zallanor.sibionicscgm.fragment.ReportAllFragment;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.widget.PrivacyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页与主页：先自检须知、登录，再隐私协议，全部通过后显示各个 tab。
 */
public class MainActivity extends BaseActivity {

    /**
     * Set only in the final branch of init.
     */
    private RadioGroup rgMain;

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled lazily with one fragment per tab id. showMonitor overwrites the monitor entry to
     * switch that tab's page.
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    //监测页的两种状态
    private final Fragment unconnected = new MonitorUnconnectedFragment();
    /**
     * Kept so a later device addition can reset the existing connected page instead of building
     * another.
     */
    private MonitorConnectedFragment connected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        if (!settingManager.isAgreeSelfTest()) {
            startActivity(SelfTestActivity.class);
            finish();
        } else if (!settingManager.getLoginStatus()) {
            startActivity(VerifyCodeLoginActivity.class);
            finish();
        } else if (!settingManager.isAgreePrivacy()) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            // Choice 0 opens the policy page and 1 finishes. Any other value records consent and
            // re-runs init, which now reaches the home branch.
            dialog.setOnClickListener((d, which) -> {
                if (which == 0) {
                    startActivity(PolicyActivity.class);
                } else if (which == 1) {
                    finish();
                } else {
                    settingManager.setAgreePrivacy(true);
                    init();
                }
            });
            dialog.show();
        } else {
            // Registered only on this branch, which is why onDestroy checks isRegistered first.
            EventBus.getDefault().register(this);
            rgMain = findViewById(R.id.rgMain);
            rgMain.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
            //RadioGroup.check 会回调两次(同一 fragment 被 add 两次)，这里只回调一次
            if (rgMain.getChildCount() > 0) ((RadioButton) rgMain.getChildAt(0)).setChecked(true);
        }
    }

    private void showTab(int checkedId) {
        // A missing entry is created once and stored, so later switches reuse the same fragment.
        Fragment fragment = tabs.get(checkedId);
        if (fragment == null) {
            fragment = createTab(checkedId);
            tabs.put(checkedId, fragment);
        }
        UIUtils.showFragment(this, fragment, fragments, R.id.flMain);
        //页面在选中 tab 时即已加入
        getSupportFragmentManager().executePendingTransactions();
    }

    //每个 tab 对应的页面
    private Fragment createTab(int checkedId) {
        switch (checkedId) {
            case R.id.rbMonitor:
                // With no saved Bluetooth name the shared unconnected page is used. Otherwise a
                // new connected page is built and kept in connected.
                if (TextUtils.isEmpty(settingManager.getBleName())) {
                    return unconnected;
                }
                return connected = new MonitorConnectedFragment();
            case R.id.rbDaily:
                return new DailyFragment();
            case R.id.rbTrend:
                return new DailyTrendFragment();
            case R.id.rbReport:
                return new ReportFragment();
            case R.id.rbReportAll:
                return new ReportAllFragment();
            case R.id.rbRecord:
                return new RecordFragment();
            case R.id.rbMine:
                return new MineFragment();
            default:
                return null;
        }
    }

    //监测页换成另一种状态
    private void showMonitor(Fragment fragment) {
        tabs.put(R.id.rbMonitor, fragment);
        RadioButton rbMonitor = findViewById(R.id.rbMonitor);
        // setChecked(true) on a button that is already checked fires no change callback, so that
        // case calls showTab directly. Otherwise checking the button triggers the listener, which
        // calls showTab.
        if (rbMonitor.isChecked()) {
            showTab(R.id.rbMonitor);
        } else {
            rbMonitor.setChecked(true);
        }
    }

    //新传感器(扫码返回 502 或输入序列号)：保存并设为当前传感器，监测页显示连接状态
    private void addDevice(DeviceEntity device) {
        // The name is saved before the switch, so any later createTab for the monitor tab picks
        // the connected page.
        DBManager.getInstance().insertOrReplaceOneDeviceData(device);
        settingManager.setBleName(device.getName());
        // For the first device, a new connected page is built with the
        // SHOW_MONITOR_CONNECTED_FRAGMENT flag in its arguments. Later devices reuse the existing
        // page: it is shown, then reset.
        if (connected == null) {
            connected = new MonitorConnectedFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("SHOW_MONITOR_CONNECTED_FRAGMENT", true);
            connected.setArguments(bundle);
            showMonitor(connected);
        } else {
            showMonitor(connected);
            connected.reset();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 502 is handled, whatever the request code; the device is read from the
        // DEVICE_EXTRA parcelable.
        if (resultCode == 502) {
            addDevice(data.getParcelableExtra("DEVICE_EXTRA"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceEntity device) {
        addDevice(device);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonitorEvent(String event) {
        // Other strings on the bus, such as UPDATE_MONITOR_EVENT, are ignored here.
        if (event.equals("SHOW_MONITOR_UNCONNECTED_FRAGMENT")) {
            showMonitor(unconnected);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //蓝牙已打开且定位权限已授予时返回 true；否则请求打开蓝牙或申请定位权限
    public boolean checkAll(Activity activity) {
        // Without an adapter there is nothing to enable, so it returns false without prompting.
        // With an adapter it asks the user and still returns false; the answer goes to the given
        // activity's onActivityResult.
        if (!BleUtils.isBluetoothEnabled()) {
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLEConstant.REQUEST_ENABLE_BT);
            }
            return false;
        }
        // Location permission is checked only once Bluetooth is on; the location-services switch
        // is not consulted here.
        return BleUtils.requestLocationPermission(activity);
    }
}
