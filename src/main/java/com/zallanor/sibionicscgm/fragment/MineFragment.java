/*
 * Shows the user's profile page (nickname, age from the stored birth timestamp, gender icon, saved
 * head image and the day count from the database) and sends each menu row to its screen. init
 * registers the fragment with EventBus so that onResult receives the ExportData posted once an
 * ExcelUtils export finishes, then offers the exported files for sharing. The edit row starts with
 * request code 20, and onActivityResult uses that code to reload the profile and post a string
 * event telling others to refresh the head icon.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.AboutUsActivity;
import com.zallanor.sibionicscgm.activity.BehaviourRecordActivity;
import com.zallanor.sibionicscgm.activity.DeviceListActivity;
import com.zallanor.sibionicscgm.activity.GlucoseParamsActivity;
import com.zallanor.sibionicscgm.activity.RepairPersonInfoActivity;
import com.zallanor.sibionicscgm.activity.ReviewGlucoseAlarmActivity;
import com.zallanor.sibionicscgm.activity.SettingsActivity;
import com.zallanor.sibionicscgm.activity.UserHelpActivity;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.ExportData;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.BitmapUtils;
import com.zallanor.sibionicscgm.utils.ExcelUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SpUtil;
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;
import com.zallanor.sibionicscgm.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvUsedDay)
    TextView tvUsedDay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // Registering before any export starts is needed, since onResult only sees ExportData
        // events posted while registered.
        EventBus.getDefault().register(this);
        initPersonalInfo();
    }

    /**
     * 重新显示时更新累计使用天数
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on show and hide, not on first creation, so initPersonalInfo covers the first
        // display and this branch refreshes the count when the page comes back.
        if (!hidden) {
            // Recounted from the database each time because the number of used days can grow while
            // the page is hidden.
            long countDay = DBManager.getInstance().countDay();
            tvUsedDay.setText(String.valueOf(countDay));
        }
    }

    /**
     * 初始化个人中心个人信息
     */
    private void initPersonalInfo() {
        //姓名
        tvAccount.setText(settingManager.getNickName());
        //年龄
        tvAge.setText(DateUtil.getHomeBirthday(System.currentTimeMillis(), settingManager.getBirthTimeStamp()));
        //性别
        ivSex.setImageResource(settingManager.getGender().equals("MALE") ? R.mipmap.sex_male : R.mipmap.sex_female);
        //头像
        String account = settingManager.getPhoneNumber();
        // The head image is kept per account, keyed by phone number, as a Base64 string.
        String headSource = SpUtil.getInstance().getHeadImgSource(account);
        // An empty or null string skips decoding and leaves the layout's default head image in
        // place.
        if (!TextUtils.isEmpty(headSource)) {
            civHead.setImageBitmap(BitmapUtils.base64ToBitmap(headSource));
        }
        //累计使用天数
        long countDay = DBManager.getInstance().countDay();
        tvUsedDay.setText(String.valueOf(countDay));
    }

    /**
     * One handler serves all ten ids; a view whose id is not listed here never reaches it.
     */
    @OnClick({R.id.tv_edit, R.id.rl_param, R.id.rl_notepad, R.id.rl_alarm, R.id.rl_care, R.id.rl_export,
            R.id.rl_device, R.id.rl_help, R.id.rl_set, R.id.rl_about})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_set://设置
                startActivity(SettingsActivity.class);
                break;
            case R.id.rl_device://设备
                startActivity(DeviceListActivity.class);
                break;
            case R.id.tv_edit://账户信息
                Intent intent = new Intent(getContext(), RepairPersonInfoActivity.class);
                intent.putExtra("PARAMS_REPAIR_INFO", true);
                // Request code 20 has to match the check in onActivityResult, or the profile will
                // not reload on return.
                startActivityForResult(intent, 20);
                // Applies the slide transition to the activity start just made.
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rl_notepad://记事本
                startActivity(BehaviourRecordActivity.class);
                break;
            case R.id.rl_param://血糖参数
                startActivity(GlucoseParamsActivity.class);
                break;
            case R.id.rl_alarm://血糖告警
                startActivity(ReviewGlucoseAlarmActivity.class);
                break;
            case R.id.rl_care://亲情关注
                // This row shows a "feature in development" notice instead of opening a screen.
                promptDialog.showWarn("功能开发中");
                break;
            case R.id.rl_export://数据导出
                // The export result arrives later through onResult, which also dismisses
                // promptDialog.
                ExcelUtils.excelExport(getActivity(), promptDialog);
                break;
            case R.id.rl_help://使用帮助
                startActivity(UserHelpActivity.class);
                break;
            case R.id.rl_about://关于我们
                startActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the profile reloads and the event is posted even when the
        // edit screen returns without saving.
        if (requestCode == 20) {
            //刷新个人信息
            initPersonalInfo();
            //通知刷新头像
            EventBus.getDefault().post("UPDATE_HEAD_ICON_EVENT");
        }
    }

    /**
     * 导出文件成功后打开对话框进行分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ExportData data) {
        // Dismissed for every tag, so a tag that is neither success nor fail only closes the
        // dialog.
        promptDialog.dismiss();
        if (data.getTag().equals("EXPORT_SUCCESS")) {
            Toast.makeText(getContext(), "导出成功,请选择要分享的平台!", Toast.LENGTH_SHORT).show();
            ActionSheetDialog sheetDialog = new ActionSheetDialog(getContext()).builder()
                    .setTitle("请选择要导出并分享的文件")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            // Only administrators get the log file entry; other users see just the spreadsheet.
            if (settingManager.isAdministrator()) {
                sheetDialog.addSheetItem("SiSensingLog.txt", ActionSheetDialog.SheetItemColor.Black,
                        which -> FileUtils.shareFile(getContext(), "SiSensingLog", null));
            }
            // The spreadsheet is shared from ExcelUtils.FILE_PATH, while the log entry above
            // passes a null path.
            sheetDialog.addSheetItem("SiSensingCGM.xls", ActionSheetDialog.SheetItemColor.Black, which ->
                    FileUtils.shareFile(getContext(), "SiSensingCGM.xls", ExcelUtils.FILE_PATH));
            sheetDialog.show();
        } else if (data.getTag().equals("EXPORT_FAIL")) {
            // The failure tag only shows a toast; no share sheet is built.
            Toast.makeText(getContext(), "导出失败，请联系开发者。", Toast.LENGTH_SHORT).show();
        }
    }

}
