/*
 * Gives every screen the same start-up and tear-down. onCreate registers with ActivityManager,
 * fetches SettingManager, sets the layout, binds views and then calls init; onDestroy undoes these
 * steps. Subclasses also get a date-time picker that writes into a TextView, and a confirm-dialog
 * helper.
 */
package com.zallanor.sibionicscgm.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.ActivityManager;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.CommonDialog;

import java.util.Calendar;

/**
 * 所有页面的基类：setContentView(getLayoutId()) → ButterKnife 绑定 → init()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SettingManager settingManager;
    /**
     * Created before init, so subclasses can use it there; dismissed in onDestroy.
     */
    protected PromptDialog promptDialog;
    /**
     * Null until initTimePicker runs, and each call replaces it, so call initTimePicker before
     * pvTime.show().
     */
    protected TimePickerView pvTime;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        settingManager = SettingManager.getInstance();
        promptDialog = new PromptDialog(this);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and both must come before init, which uses those fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        promptDialog.dismiss();
        unbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startIntentActivity(Intent intent) {
        startActivity(intent);
    }

    //选择年月日时分，选中后以 yyyy-MM-dd HH:mm 写入 textView
    protected void initTimePicker(TextView textView) {
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based, so this is 1 January 2019. The picker cannot go earlier than this
        // date or later than now.
        startDate.set(2019, 0, 1);
        // The type flags show year through minute and hide seconds.
        pvTime = new TimePickerBuilder(this, (date, v) -> textView.setText(Tools.getTime(date)))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
    }

    //已显示的确认框
    protected CommonDialog showCommonDialog(String title, String content) {
        CommonDialog dialog = new CommonDialog(this).setTitle(title).setContent(content);
        dialog.show();
        return dialog;
    }

    //权限被永久拒绝时，说明去系统设置中打开
    protected void showDeniedWithNoAsk(int type) {
        // type indexes the permissionDenied array, so a value beyond its length throws.
        showCommonDialog(getString(R.string.warmTitle), getResources().getStringArray(R.array.permissionDenied)[type]);
    }
}
