/*
 * Shows the settings screen and runs logout. After the user confirms, a worker thread calls
 * settingManager.clean() and DBManager's dropAllTables, sets the current glucose to 0, and
 * releases the native algorithm context. It then disconnects Bluetooth, notifies others through
 * EventBus and an app widget broadcast, and finishes the activities. A main-looper Handler carries
 * the two UI steps around that work. Message 2449 shows the loading prompt before the thread
 * starts, and message 2450 shows a toast and opens VerifyCodeLoginActivity after the thread ends.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.blankj.utilcode.util.ToastUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.constant.BLEConstant;
import com.zallanor.sibionicscgm.application.SibApplication;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.ActivityManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import no.ralvaza.android.api.RalvazaBluetooth;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;

    /**
     * Bound to the main looper so that the background logout thread reaches the UI only by posting
     * messages here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // logout in progress
                case 2449:
                    promptDialog.showLoading("退出登录...");
                    break;
                // logout finished
                case 2450:
                    ToastUtils.showShort("退出成功");

                    startActivity(new Intent(SettingsActivity.this, VerifyCodeLoginActivity.class));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs its steps in order on a plain thread. If any step throws, the rest are skipped, the
     * trace is printed and 2450 is never sent, so no toast or login screen follows.
     */
    private Runnable mRunnable = () -> {
        try {

            //清除缓存
            settingManager.clean();
            DBManager.getInstance().dropAllTables();

            Tools.setCurrentGlucose(0);
            // The context is released before the application's reference is set to null, so later
            // calls to getAlgorithmContext return null instead of the released handle.
            NativeAlgorithmLibraryV1_1_0.releaseAlgorithmContext(SibApplication.getAlgorithmContext());
            SibApplication.setAlgorithmContext(null);
            RalvazaBluetooth.getInstance(SettingsActivity.this).BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
            EventBus.getDefault().post("EXIT_LOGOUT");
            Utils.sendAppWidgetBroadcast(SettingsActivity.this, BLEConstant.ACTION_EXIT_SUCCESS);
            ActivityManager.getInstance().finishAllActivity();
            finishAffinity();

            // Sent last, after the activities are finished. The login screen is then started from
            // the handler on the main thread.
            mHandler.sendEmptyMessage(2450);
        } catch (Exception e) {
            e.printStackTrace();
        }

    };

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.setting);


    }

    @OnClick({R.id.tv_loginBack, R.id.rlCleanCache, R.id.rlRepairPwd, R.id.btExit})
     void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.rlCleanCache:

                promptDialog.showSuccess("清除成功");
                break;
            case R.id.rlRepairPwd:
               promptDialog.showWarn("功能开发中");
                break;
            case R.id.btExit:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens unless the dialog reports confirm. The 2449 message is queued before the
     * thread starts, so the loading prompt is requested ahead of any logout work.
     */
    private void logout(){
        showCommonDialog(getString(R.string.warmTitle), getString(R.string.isExit)).setOnCloseListener((dialog1, confirm) -> {
            if (confirm) {

                mHandler.sendEmptyMessage(2449);
                new Thread(mRunnable).start();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        promptDialog.dismiss();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }
}
