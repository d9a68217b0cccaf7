/*
 * Lets the user view and edit a profile stored in settingManager, then uploads part of it. init
 * fills every row from settingManager and the head image from SpUtil. Each row click in doClick
 * opens a picker whose confirm callback updates both the TextView and settingManager, so the
 * screen and the stored values change together before any upload. The top-right button sends
 * birth, type, height, nickname, sex and weight through Model.syncPersonInfo; on code 200 it
 * finishes with RESULT_OK, first opening MainActivity or GuidePage0Activity unless launched with
 * PARAMS_REPAIR_INFO true. Avatar changes go through a permission check, camera or album, a crop
 * step and onActivityResult, which stores the cropped bitmap as Base64 keyed by phone number.
 */
package com.zallanor.sibionicscgm.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.http.Model;
import com.zallanor.sibionicscgm.http.bean.PersonInfo;
import com.zallanor.sibionicscgm.http.bean.PersonResultBean;
import com.zallanor.sibionicscgm.permission.CheckCallback;
import com.zallanor.sibionicscgm.permission.PermissionManager;
import com.zallanor.sibionicscgm.utils.BitmapUtils;
import com.zallanor.sibionicscgm.utils.CameraUtils;
import com.zallanor.sibionicscgm.utils.InputTools;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SpUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.ActionSheetDialog;
import com.zallanor.sibionicscgm.widget.CircleImageView;
import com.zallanor.sibionicscgm.widget.MultiChoiceDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

/**
 * Implements TextWatcher only so that etOtherDisease edits are written to settingManager as the
 * user types; the before/on-change hooks are empty.
 */
public class RepairPersonInfoActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tvComplication)
    TextView tvComplication;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvHeightCm)
    TextView tvHeightCm;
    @BindView(R.id.tvWeightKg)
    TextView tvWeightKg;
    @BindView(R.id.tvCourseOfDisease)
    TextView tvCourseOfDisease;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvTreatmentMethods)
    TextView tvTreatmentMethods;
    @BindView(R.id.etOtherDisease)
    EditText etOtherDisease;
    @BindView(R.id.tvBreakfastTime)
    TextView tvBreakfastTime;
    @BindView(R.id.tvLunchTime)
    TextView tvLunchTime;
    @BindView(R.id.tvDinnerTime)
    TextView tvDinnerTime;
    @BindView(R.id.tvNormalWakeupTime)
    TextView tvNormalWakeupTime;
    @BindView(R.id.tvNormalSleepTime)
    TextView tvNormalSleepTime;

    @BindView(R.id.rlCourse)
    RelativeLayout rlCourse;
    @BindView(R.id.rlComplication)
    RelativeLayout rlComplication;
    @BindView(R.id.rlTreatmentMethods)
    RelativeLayout rlTreatmentMethods;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Top-right action button: init labels it from the PARAMS_REPAIR_INFO extra, and a click
     * starts the upload in doClick.
     */
    @BindView(R.id.tv_tab_et_to)
    TextView tv_tab_et_to;

    @BindView(R.id.civ_head) CircleImageView civ_head;

    /**
     * Image file shared between the camera launch, the crop launch and the crop result; each step
     * replaces it with the file the next step will use, so the 819 fallback reads whatever
     * cropPhoto last returned.
     */
    private File outputImagePath;

    /**
     * Runs once the views are bound; it reads only local settings and SpUtil, with no network
     * call, and must build pvTime before the birthday row can be clicked.
     */
    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.personalInfo);
        tv_tab_et_to.setVisibility(View.VISIBLE);


        // Without the extra (first-time setup) the button reads "完成" and back is hidden, so the
        // user can only leave through a successful upload; with true (editing later) it reads "保存"
        // and back stays visible.
        boolean result = getIntent().getBooleanExtra("PARAMS_REPAIR_INFO", false);
        if (!result){
            tv_tab_et_to.setText("完成");
            tvLoginBack.setVisibility(View.GONE);
        }else{
            tv_tab_et_to.setText("保存");
        }

        // The avatar is kept as a Base64 string keyed by phone number, the same key
        // onActivityResult writes under the 819 case; an empty string leaves the layout's default
        // image.
        String s = SpUtil.getInstance().getHeadImgSource(settingManager.getPhoneNumber());
        if (!TextUtils.isEmpty(s)){
            Bitmap bitmap = BitmapUtils.base64ToBitmap(s);
            civ_head.setImageBitmap(bitmap);
        }

        tvUserName.setText(settingManager.getNickName());
        // Any gender value other than "MALE" is shown as female, matching syncPersonInfo, which
        // sends 1 for every non-"MALE" value.
        if (settingManager.getGender().equals("MALE")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvBirthday.setText(DateUtil.timestampToDateYYYYMMDD(settingManager.getBirthTimeStamp()));
        // Height is shown truncated to an int, which matches the whole-centimetre wheel in
        // selectHeightCm.
        tvHeightCm.setText(String.valueOf((int) settingManager.getHeightCm()));
        tvWeightKg.setText(String.valueOf(settingManager.getWeightKg()));
        tvCourseOfDisease.setText(settingManager.getCourseOfDisease());
        String drType = settingManager.getDrType();
        // An empty type falls back to the healthy/undiagnosed label; that label contains "健康", so
        // the check below also hides the disease rows for new users.
        if (TextUtils.isEmpty(drType)) {
            drType = "未确诊/健康人";
        }
        tvUserType.setText(drType);
        // Only hides here; when the type is a diabetes type the rows keep the visibility set in
        // the layout.
        if (drType.contains("健康")) {
            goneHealthInfo(false);
        }
        tvComplication.setText(settingManager.getComplication());

        // Empty treatment or other-disease values are not written, so the views keep their layout
        // text instead of showing blank.
        String string = settingManager.getTreatmentMethods();
        if (!TextUtils.isEmpty(string))
            tvTreatmentMethods.setText(string);
        String string1 = settingManager.getOtherDisease();
        if (!TextUtils.isEmpty(string1))
            etOtherDisease.setText(string1);

        // Added after setText above, so loading the saved other-disease text does not fire
        // afterTextChanged and re-save it.
        etOtherDisease.addTextChangedListener(this);

        // Builds the birthday picker into pvTime now, so the rlBirthday click only has to show it.
        initTimePicker();

        long breakfastTimeMills = settingManager.getBreakfastTimeMills();
        long lunchTimeMills = settingManager.getLunchTimeMills();
        long dinnerTimeMills = settingManager.getDinnerTimeMills();
        long wakeupTimeMills = settingManager.getWakeupTimeMills();
        long sleepTimeMills = settingManager.getSleepTimeMills();

        // Each of the five stored daily times is shown as hour:minute through DateUtil.getHMTime.
        tvBreakfastTime.setText(DateUtil.getHMTime(breakfastTimeMills));
        tvLunchTime.setText(DateUtil.getHMTime(lunchTimeMills));
        tvDinnerTime.setText(DateUtil.getHMTime(dinnerTimeMills));
        tvNormalWakeupTime.setText(DateUtil.getHMTime(wakeupTimeMills));
        tvNormalSleepTime.setText(DateUtil.getHMTime(sleepTimeMills));
    }

    /**
     * Routes every row click: simple rows open a picker helper, the five time rows open an
     * hour/minute picker seeded from the stored time, and the action button uploads.
     */
    @OnClick({R.id.rlHeadIcon, R.id.rlUserName, R.id.rlSex, R.id.rlBirthday, R.id.rlHeightCm, R.id.rlWeightKg, R.id.rlUserType, R.id.rlCourse, R.id.rlComplication, R.id.rlTreatmentMethods, R.id.rlOther, R.id.rlBreakfastTime, R.id.rlLunchTime, R.id.rlDinnerTime, R.id.rlNormalWakeupTime, R.id.rlNormalSleepTime, R.id.tv_loginBack, R.id.tv_tab_et_to})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loginBack: finish(); break;
            case R.id.rlHeadIcon: headIcon(); break;
            case R.id.rlUserName:
                // Request code 25 is matched in onActivityResult, which re-reads the nickname from
                // settingManager on RESULT_OK instead of reading the returned Intent.
                startActivityForResult(new Intent(this, SetNickNameActivity.class), 25);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.rlSex: repairSex(); break;
            case R.id.rlBirthday:
                InputTools.HideKeyboard(v);
                // pvTime is non-null here only because init already called initTimePicker().
                pvTime.show();
                break;
            case R.id.rlHeightCm: selectHeightCm(); break;
            case R.id.rlWeightKg: selectWeightKg(); break;
            case R.id.rlUserType: selectDrType(); break;
            case R.id.rlCourse: selectCourse(); break;
            case R.id.rlComplication:selectComplication(); break;
            case R.id.rlTreatmentMethods:selectTreatment(); break;
            case R.id.rlBreakfastTime:
                long breakfastTimeMills = settingManager.getBreakfastTimeMills();
                // The stored timestamp is split into hour and minute strings and parsed to ints;
                // e.g. a breakfast stored at 07:30 seeds the wheels at hour 7, minute 30.
                int hshour = Integer.parseInt(DateUtil.timestampToDateHH(breakfastTimeMills));
                int hsminute = Integer.parseInt(DateUtil.timestampToDateMM(breakfastTimeMills));
                // The listener formats the picked Date as "HH:mm" and stores the timestamp that
                // DateUtil parses back from that text, so only hour and minute survive; the four
                // cases below repeat this for their own row and setter.
                initTimePicker(hshour, hsminute, (date, v1) -> {
                    String hm = Tools.getHM(date);
                    tvBreakfastTime.setText(hm);
                    settingManager.setBreakfastTimeMills(DateUtil.dateToTimestamp(hm, "HH:mm"));
                });
                InputTools.HideKeyboard(v);
                break;
            case R.id.rlLunchTime:
                long lunchTimeMills = settingManager.getLunchTimeMills();
                int qhshour = Integer.parseInt(DateUtil.timestampToDateHH(lunchTimeMills));
                int qhsminute = Integer.parseInt(DateUtil.timestampToDateMM(lunchTimeMills));
                initTimePicker(qhshour, qhsminute, (date, v1) -> {
                    String hm = Tools.getHM(date);
                    tvLunchTime.setText(hm);
                    settingManager.setLunchTimeMills(DateUtil.dateToTimestamp(hm, "HH:mm"));
                });
                InputTools.HideKeyboard(v);
                break;
            case R.id.rlDinnerTime:
                long dinnerTimeMills = settingManager.getDinnerTimeMills();
                int sshour = Integer.parseInt(DateUtil.timestampToDateHH(dinnerTimeMills));
                int ssminute = Integer.parseInt(DateUtil.timestampToDateMM(dinnerTimeMills));
                initTimePicker(sshour, ssminute, (date, v1) -> {
                    String hm = Tools.getHM(date);
                    tvDinnerTime.setText(hm);
                    settingManager.setDinnerTimeMills(DateUtil.dateToTimestamp(hm, "HH:mm"));
                });
                InputTools.HideKeyboard(v);
                break;
            case R.id.rlNormalWakeupTime:
                long wakeupTimeMills = settingManager.getWakeupTimeMills();
                int qshour = Integer.parseInt(DateUtil.timestampToDateHH(wakeupTimeMills));
                int qsminute = Integer.parseInt(DateUtil.timestampToDateMM(wakeupTimeMills));
                initTimePicker(qshour, qsminute, (date, v1) -> {
                    String hm = Tools.getHM(date);
                    tvNormalWakeupTime.setText(hm);
                    settingManager.setWakeupTimeMills(DateUtil.dateToTimestamp(hm, "HH:mm"));
                });
                InputTools.HideKeyboard(v);
                break;
            case R.id.rlNormalSleepTime:
                long sleepTimeMills = settingManager.getSleepTimeMills();
                int phour = Integer.parseInt(DateUtil.timestampToDateHH(sleepTimeMills));
                int pminute = Integer.parseInt(DateUtil.timestampToDateMM(sleepTimeMills));
                initTimePicker(phour, pminute, (date, v1) -> {
                    String hm = Tools.getHM(date);
                    tvNormalSleepTime.setText(hm);
                    settingManager.setSleepTimeMills(DateUtil.dateToTimestamp(hm, "HH:mm"));
                });
                InputTools.HideKeyboard(v);
                break;
            case R.id.tv_tab_et_to:
                // The loading prompt stays until onNext or onError replaces it with a success,
                // warning or error prompt.
                promptDialog.showLoading("上传中...");
                syncPersonInfo(new Observer<PersonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PersonResultBean personResultBean) {
                        // Only a body code of 200 counts as success; any other code shows the
                        // server message and the screen stays open for another try.
                        if (personResultBean.getCode() == 200) {
                            promptDialog.showSuccess("上传成功");
                            if (getIntent().getBooleanExtra("PARAMS_REPAIR_INFO", false)) {
                                // Edit mode (opened from the Mine tab) just returns; starting Main
                                // again would stack a second one.
                            } else if(settingManager.isAgreePrivacy()){
                                startActivity(MainActivity.class);
                            }else{
                                startActivity(GuidePage0Activity.class);
                            }

                            // Set after any navigation so a caller that started this screen for a
                            // result sees RESULT_OK whichever branch ran.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else
                            promptDialog.showWarn(personResultBean.getMessage());
                        LogUtil.e("result-->" + personResultBean.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        promptDialog.showError("上传失败，请稍后重试！");
                        LogUtil.e("e-->" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            default:
                break;
        }
    }

    //修改头像
    private void headIcon() {
        // Runtime permissions apply from API 23, so older devices go straight to the picker sheet.
        if (Build.VERSION.SDK_INT > 22) {
            PermissionManager permissionManager = PermissionManager.with(this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // When any of camera, read storage or write storage is missing, a non-cancelable
            // dialog explains why before asking; its single button is the only way to continue.
            if (!permissionManager.check()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("该功能需要使用相机权限及存储权限")
                        .setPositiveButton("好的,马上授权", (dialog1, which) -> permissionManager.request(new CheckCallback() {
                            @Override
                            public void onAllGranted() {
                                repairHeadIcon();
                            }

                            @Override
                            public void onDenied(List<String> granted, List<String> denied) {
                                // Any denied permission leads to showDeniedWithNoAsk(2) and the
                                // sheet is not opened; only onAllGranted reaches repairHeadIcon.
                                if (!denied.isEmpty()) {
                                    showDeniedWithNoAsk(2);
                                }
                            }
                        })).setCancelable(false).create();
                dialog.show();
            } else {
                repairHeadIcon();
            }
        } else {
            repairHeadIcon();
        }
    }

    /**
     * Offers camera or album; each choice launches an external activity whose result comes back
     * through onActivityResult.
     */
    final void repairHeadIcon() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(RepairPersonInfoActivity.this).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        // The camera choice keeps the returned File in outputImagePath because case 18 needs it to
        // build the crop input; the album choice stores nothing, since case 19 takes the Uri from
        // the result Intent.
        actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, which -> outputImagePath = CameraUtils.camera(RepairPersonInfoActivity.this, 18)).addSheetItem("从相机选取", ActionSheetDialog.SheetItemColor.Black, which -> CameraUtils.album(RepairPersonInfoActivity.this, 19)).builder().show();
    }

    //修改性别
    private void repairSex() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(RepairPersonInfoActivity.this).builder();
        actionSheetDialog.setCancelable(true);
        actionSheetDialog.setCanceledOnTouchOutside(true);
        // Stores "MALE" or "FEMALE", the two values init and syncPersonInfo compare against.
        actionSheetDialog.addSheetItem("男", ActionSheetDialog.SheetItemColor.Black, which -> {
            settingManager.setGender("MALE");
            tvSex.setText("男");
        }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Black, which -> {
            settingManager.setGender("FEMALE");
            tvSex.setText("女");
        }).builder().show();
    }

    //修改出生年月
    private void initTimePicker() {
        // The stored birth timestamp is split into year, month and day ints to seed the picker.
        long birthTimeStamp = settingManager.getBirthTimeStamp();

        int year = DateUtil.timestampToDate0(birthTimeStamp, "yyyy");
        int month = DateUtil.timestampToDate0(birthTimeStamp, "MM");
        int day = DateUtil.timestampToDate0(birthTimeStamp, "dd");

        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based, so a stored month of 3 (March) becomes 2 here.
        selectedDate.set(year, month - 1, day);
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from 1 January 1950 to today, so future birthdays cannot be
        // picked.
        startDate.set(1950, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Re-sets today's own year, month and date; hours, minutes and seconds keep the current
        // time.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // The picked Date is formatted with Tools.getTimeDate, shown, then parsed back into the
        // stored timestamp, so the view text and stored value come from the same string.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // 选中事件回调
            String birth_data = Tools.getTimeDate(date);
            tvBirthday.setText(birth_data);
            settingManager.setBirthTimeStamp(DateUtil.dateYYYYMMDDToTimestamp(birth_data));
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // getDialog can be null, in which case the bottom-sheet layout and window styling below
        // are skipped and the picker keeps its defaults.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Makes the picker container full width and pinned to the bottom, with no side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    //修改身高
    private void selectHeightCm() {
        // The dialog is shown before it is configured and shown again at the end; every setter
        // below runs between those two calls.
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> mColumnWheelDialog = new ColumnWheelDialog<>(this);
        mColumnWheelDialog.show();

        mColumnWheelDialog.setTitle("身高(cm)");
        mColumnWheelDialog.setCancelButton("取消", null);
        mColumnWheelDialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem wheelItem0, @Nullable WheelItem wheelItem1, @Nullable WheelItem wheelItem2, @Nullable WheelItem wheelItem3, @Nullable WheelItem wheelItem4) {
                StringBuilder text = new StringBuilder();

                if (wheelItem0 != null) {
                    text.append(wheelItem0.getShowText());
                }
                tvHeightCm.setText(text);
                // Parses the wheel text back to an int; the text is always one of the "60".."200"
                // labels from initItemsH.
                settingManager.setHeightCm(Integer.parseInt(text.toString().trim()));
                return false;
            }
        });

        mColumnWheelDialog.setItems(
                initItemsH(),
                null,
                null,
                null,
                null
        );
        // Wheel index is height minus 60, the first label; e.g. 170 cm selects index 110.
        mColumnWheelDialog.setSelected((int) settingManager.getHeightCm() - 60, 0, 0, 0, 0);
        mColumnWheelDialog.show();
    }

    private WheelItem[] initItemsH() {
        // 141 labels, "60" through "200", so index i stands for i + 60 cm.
        WheelItem[] columnItems = new WheelItem[200 - 60 + 1];
        for (int i = 60; i <= 200; i++) {
            columnItems[i - 60] = new WheelItem(String.valueOf(i));
        }
        return columnItems;
    }

    //修改体重
    private void selectWeightKg() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> mColumnWheelDialog = new ColumnWheelDialog<>(this);
        mColumnWheelDialog.show();

        mColumnWheelDialog.setTitle("体重(kg)");
        mColumnWheelDialog.setCancelButton("取消", null);
        mColumnWheelDialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem wheelItem0, @Nullable WheelItem wheelItem1, @Nullable WheelItem wheelItem2, @Nullable WheelItem wheelItem3, @Nullable WheelItem wheelItem4) {
                StringBuilder text = new StringBuilder();

                if (wheelItem0 != null) {
                    text.append(wheelItem0.getShowText());
                }
                if (wheelItem1 != null) {
                    text.append(wheelItem1.getShowText());
                }

                tvWeightKg.setText(text);
                // Joins the two columns into a decimal; e.g. "65." plus "3" gives "65.3", parsed
                // to 65.3f.
                settingManager.setWeightKg(Float.parseFloat(text.toString()));
                return false;
            }
        });

        mColumnWheelDialog.setItems(
                initItemsW(),
                initItemsW1(),
                null,
                null,
                null
        );
        float weightKg = settingManager.getWeightKg();
        int weData = (int) (weightKg * 10) % (int) (weightKg);
        // The first column index is the whole kilograms minus 20; e.g. 65.3 kg selects index 45.
        mColumnWheelDialog.setSelected((int) settingManager.getWeightKg() - 20, weData, 0, 0, 0);
        mColumnWheelDialog.show();
    }

    private WheelItem[] initItemsW() {
        // 81 whole-kilogram labels, "20." through "100.", each ending in a dot so that the tenths
        // column can be appended directly.
        WheelItem[] columnItems = new WheelItem[100 - 20 + 1];
        for (int i = 20; i <= 100; i++) {
            columnItems[i - 20] = new WheelItem(i + ".");
        }
        return columnItems;
    }

    private WheelItem[] initItemsW1() {
        // Ten tenths digits, "0" to "9"; index and digit are equal.
        WheelItem[] columnItems = new WheelItem[10];
        for (int i = 0; i < columnItems.length; i++) {
            columnItems[i] = new WheelItem(String.valueOf(i));
        }
        return columnItems;
    }

    //修改用户类型
    private void selectDrType() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> mColumnWheelDialog = new ColumnWheelDialog<>(this);
        mColumnWheelDialog.show();

        mColumnWheelDialog.setTitle("用户类型");
        mColumnWheelDialog.setCancelButton("取消", null);
        mColumnWheelDialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem wheelItem0, @Nullable WheelItem wheelItem1, @Nullable WheelItem wheelItem2, @Nullable WheelItem wheelItem3, @Nullable WheelItem wheelItem4) {
                StringBuilder text = new StringBuilder();

                if (wheelItem0 != null) {
                    text.append(wheelItem0.getShowText());
                }

                // Stores the label text itself, so getSelectIndex must match these exact strings
                // when the picker reopens.
                tvUserType.setText(text);
                settingManager.setDrType(text.toString());

                // Any label containing "健康" (only the last one) hides the four disease rows; the
                // other five labels show them again.
                if (text.toString().contains("健康")) {
                    goneHealthInfo(false);
                } else {
                    goneHealthInfo(true);
                }
                return false;
            }
        });

        mColumnWheelDialog.setItems(
                initItemsDr(),
                null,
                null,
                null,
                null
        );
        // Re-selects the stored type so the wheel opens on the current value.
        int selectIndex = getSelectIndex(settingManager.getDrType());
        mColumnWheelDialog.setSelected(selectIndex, 0, 0, 0, 0);
        mColumnWheelDialog.show();
    }

    private WheelItem[] initItemsDr() {
        WheelItem[] columnItems = new WheelItem[6];

        columnItems[0] = new WheelItem("Ⅰ型糖尿病");
        columnItems[1] = new WheelItem("Ⅱ型糖尿病");
        columnItems[2] = new WheelItem("妊娠型糖尿病");
        columnItems[3] = new WheelItem("特殊型糖尿病");
        columnItems[4] = new WheelItem("糖尿病前期");
        columnItems[5] = new WheelItem("未确诊/健康人");
        return columnItems;
    }

    /**
     * Maps a stored label back to its wheel index in initItemsDr order; e.g. "糖尿病前期" gives 4.
     */
    private int getSelectIndex(String drType) {
        if (drType.equals("Ⅰ型糖尿病")) {
            return 0;
        } else if (drType.equals("Ⅱ型糖尿病")) {
            return 1;
        } else if (drType.equals("妊娠型糖尿病")) {
            return 2;
        } else if (drType.equals("特殊型糖尿病")) {
            return 3;
        } else if (drType.equals("糖尿病前期")) {
            return 4;
        } else if (drType.equals("未确诊/健康人")) {
            return 5;
        } else {
            // Any unrecognised value selects index 5, the same as the healthy/undiagnosed label.
            return 5;
        }
    }

    //修改病程
    private void selectCourse() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> mColumnWheelDialog = new ColumnWheelDialog<>(this);
        mColumnWheelDialog.show();

        mColumnWheelDialog.setTitle("病程选择");
        mColumnWheelDialog.setCancelButton("取消", null);
        mColumnWheelDialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem wheelItem0, @Nullable WheelItem wheelItem1, @Nullable WheelItem wheelItem2, @Nullable WheelItem wheelItem3, @Nullable WheelItem wheelItem4) {
                StringBuilder text = new StringBuilder();

                if (wheelItem0 != null) {
                    text.append(wheelItem0.getShowText());
                }
                if (wheelItem1 != null) {
                    text.append(wheelItem1.getShowText());
                }

                tvCourseOfDisease.setText(text);
                settingManager.setCourseOfDisease(text.toString());
                return false;
            }
        });

        mColumnWheelDialog.setItems(
                initItemsYear(),
                initItemsMonth(),
                null,
                null,
                null
        );
        String courseOfDisease = settingManager.getCourseOfDisease();
        // "无" has no "年"/"月" to parse, so it is replaced by "1年1月" just to seed the wheels.
        if (courseOfDisease.equals("无")) {
            courseOfDisease = "1年1月";
        }
        // Reads the digits before "年" as years and those between "年" and "月" as months; e.g.
        // "3年5月" gives 3 and 5.
        int year = Integer.parseInt(courseOfDisease.substring(0, courseOfDisease.indexOf("年")));
        int month = Integer.parseInt(courseOfDisease.substring(courseOfDisease.indexOf("年") + 1, courseOfDisease.indexOf("月")));
        // Years start at 1 so their index is year minus 1, while months start at 0 so the index
        // equals the month; "3年5月" selects indices 2 and 5.
        mColumnWheelDialog.setSelected(year - 1, month, 0, 0, 0);
        mColumnWheelDialog.show();
    }

    private WheelItem[] initItemsYear() {
        // Thirty labels "1年" to "30年"; index i stands for i + 1 years.
        WheelItem[] columnItems = new WheelItem[30];
        for (int i = 1; i <= 30; i++) {
            columnItems[i - 1] = new WheelItem(i + "年");
        }
        return columnItems;
    }

    private WheelItem[] initItemsMonth() {
        // Thirteen labels "0月" to "12月", so month 0 and month 12 can both be picked.
        WheelItem[] columnItems = new WheelItem[13];
        for (int i = 0; i <= 12; i++) {
            columnItems[i] = new WheelItem(i + "月");
        }
        return columnItems;
    }


    //修改并发症
    private void selectComplication() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> mColumnWheelDialog = new ColumnWheelDialog<>(this);
        mColumnWheelDialog.show();

        mColumnWheelDialog.setTitle("并发症");
        mColumnWheelDialog.setCancelButton("取消", null);
        mColumnWheelDialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, @Nullable WheelItem wheelItem0, @Nullable WheelItem wheelItem1, @Nullable WheelItem wheelItem2, @Nullable WheelItem wheelItem3, @Nullable WheelItem wheelItem4) {
                StringBuilder text = new StringBuilder();

                if (wheelItem0 != null) {
                    text.append(wheelItem0.getShowText());
                }

                // Only one complication is stored, as the label text; getSelectCIndex maps it back
                // when the picker reopens.
                tvComplication.setText(text);
                settingManager.setComplication(text.toString());
                return false;
            }
        });

        mColumnWheelDialog.setItems(
                initItemsC(),
                null,
                null,
                null,
                null
        );
        // Re-selects the stored complication so the wheel opens on the current value.
        int selectIndex = getSelectCIndex(settingManager.getComplication());
        mColumnWheelDialog.setSelected(selectIndex, 0, 0, 0, 0);
        mColumnWheelDialog.show();
    }

    private WheelItem[] initItemsC() {
        WheelItem[] columnItems = new WheelItem[15];

        columnItems[0] = new WheelItem("糖尿病相关心脏病");
        columnItems[1] = new WheelItem("糖尿病脑血管病");
        columnItems[2] = new WheelItem("下肢血管病变");
        columnItems[3] = new WheelItem("糖尿病视网膜病变");
        columnItems[4] = new WheelItem("糖尿病肾病");
        columnItems[5] = new WheelItem("周围神经病变");
        columnItems[6] = new WheelItem("植物神经病变");
        columnItems[7] = new WheelItem("运动神经病变");
        columnItems[8] = new WheelItem("糖尿病足");
        columnItems[9] = new WheelItem("糖尿病皮肤病变");
        columnItems[10] = new WheelItem("糖尿病口腔病变、 感染");
        columnItems[11] = new WheelItem("糖尿病酮症酸中毒");
        columnItems[12] = new WheelItem("高渗性昏迷");
        columnItems[13] = new WheelItem("低血糖昏迷");
        columnItems[14] = new WheelItem("其他");
        return columnItems;
    }

    /**
     * Maps a stored complication label back to its index in initItemsC order; matches must be
     * exact, including the "、 " in item 10.
     */
    private int getSelectCIndex(String drType) {
        if (drType.equals("糖尿病相关心脏病")) {
            return 0;
        } else if (drType.equals("糖尿病脑血管病")) {
            return 1;
        } else if (drType.equals("下肢血管病变")) {
            return 2;
        } else if (drType.equals("糖尿病视网膜病变")) {
            return 3;
        } else if (drType.equals("糖尿病肾病")) {
            return 4;
        } else if (drType.equals("周围神经病变")) {
            return 5;
        } else if (drType.equals("植物神经病变")) {
            return 6;
        } else if (drType.equals("运动神经病变")) {
            return 7;
        } else if (drType.equals("糖尿病足")) {
            return 8;
        } else if (drType.equals("糖尿病皮肤病变")) {
            return 9;
        } else if (drType.equals("糖尿病口腔病变、 感染")) {
            return 10;
        } else if (drType.equals("糖尿病酮症酸中毒")) {
            return 11;
        } else if (drType.equals("高渗性昏迷")) {
            return 12;
        } else if (drType.equals("低血糖昏迷")) {
            return 13;
        } else if (drType.equals("其他")) {
            return 14;
        } else {
            // Unknown text selects index 14, the same as "其他".
            return 14;
        }
    }


    //修改用药信息
    private void selectTreatment() {
        // The dialog is seeded with the stored treatment text, and its close callback writes back
        // whatever content it returns.
        new MultiChoiceDialog(RepairPersonInfoActivity.this)
                .setContent(settingManager.getTreatmentMethods())
                .setOnCloseListener(content -> {
                    // An empty result is ignored, so closing with nothing selected keeps the
                    // previous treatment in both the view and settingManager.
                    if (!TextUtils.isEmpty(content)) {
                        tvTreatmentMethods.setText(content);
                        settingManager.setTreatmentMethods(content);

                    }
                })
                .show();
    }

    //展开或收起健康信息
    private void goneHealthInfo(boolean b) {
        // rlCourse's visibility stands for all four rows; they change only when it differs from
        // the requested state, so repeated calls do nothing.
        if (b) {
            if (rlCourse.getVisibility() == View.GONE) {
                rlCourse.setVisibility(View.VISIBLE);
                rlTreatmentMethods.setVisibility(View.VISIBLE);
                rlComplication.setVisibility(View.VISIBLE);
                rlOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlCourse.getVisibility() == View.VISIBLE) {
                rlCourse.setVisibility(View.GONE);
                rlTreatmentMethods.setVisibility(View.GONE);
                rlComplication.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
            }
        }
    }

    //选择时分(用餐、起床、睡觉时间)
    protected void initTimePicker(int hour, int minute, OnTimeSelectListener listener) {
        // Starts from the current moment and overrides hour and minute, so only those two fields
        // carry the seeded value.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.HOUR_OF_DAY, hour);
        selectedDate.set(Calendar.MINUTE, minute);
        Calendar startDate = Calendar.getInstance();
        // The range covers 00:00 to 23:59 of today, which together with setType's hour and minute
        // columns limits picking to a time of day.
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);

        // Builds a new picker on each call with the caller's listener, which is what lets the five
        // time rows share this method.
        TimePickerView timePickerView = new TimePickerBuilder(this, listener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel(null, null, null, "时", "分", null)
                .build();

        // Same bottom-sheet styling as the birthday picker, but using ActionSheetDialogAnimation;
        // it is skipped when there is no dialog.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // Shown here, unlike pvTime, which doClick shows itself.
        timePickerView.show();
    }


    /**
     * Assembles the request from settingManager values only; course, complication, treatment,
     * other disease, the five times and the avatar are not put into PersonInfo.
     */
    private void syncPersonInfo(Observer<PersonResultBean> observer) {
        PersonInfo info = new PersonInfo();
        info.setBirth(settingManager.getBirthTimeStamp());
        info.setDrType(settingManager.getDrType());
        info.setHeight(settingManager.getHeightCm());
        info.setNickname(settingManager.getNickName());
        // Sex goes out as 0 for "MALE" and 1 for every other value.
        info.setSex(settingManager.getGender().equals("MALE") ? 0 : 1);
        info.setWeight(settingManager.getWeightKg());
        // The observer from doClick gets the outcome; the loading prompt it expects was shown
        // before this call.
        Model.syncPersonInfo(this, info, observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 18, 19 and 25 are the ones this class launches with; 819 carries the crop
        // result.
        switch (requestCode) {
            case 18: //拍照头像
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImagePath);
                        // cropPhoto's return value replaces outputImagePath, so the 819 fallback
                        // reads the crop's file rather than the raw camera shot.
                        outputImagePath = CameraUtils.cropPhoto(this, contentUri);
                    } else {
                        Uri uri = Uri.fromFile(outputImagePath);
                        outputImagePath = CameraUtils.cropPhoto(this, uri);
                    }
                }
                break;
            case 19: //相册
                if (resultCode == RESULT_OK) {
                    // The album result carries the picked image's Uri in the Intent; this line
                    // reads it without a null check, unlike the crop case.
                    outputImagePath = CameraUtils.cropPhoto(this, data.getData());
                }
                break;
            case 25:
                if (resultCode == RESULT_OK) {
                    // Refreshes only the label; the new nickname is read from settingManager.
                    tvUserName.setText(settingManager.getNickName());
                }
                break;
            // No resultCode check here; a non-null Intent is enough to update the avatar.
            case 819: //裁剪头像
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // Prefers a "data" Bitmap in the extras; without one it decodes the file that
                    // cropPhoto last stored in outputImagePath.
                    if (extras != null && extras.getParcelable("data") != null) {
                        Bitmap bitmap = extras.getParcelable("data");
                        civ_head.setImageBitmap(bitmap);
                        String s = BitmapUtils.bitmapToBase64(bitmap);
                        // Saved as Base64 under the phone number, the same key init reads on the
                        // next launch.
                        SpUtil.getInstance().setHeadImgSource(settingManager.getPhoneNumber(), s);
                    }else{
                        Bitmap bitmap = BitmapUtils.fileToBitmap(outputImagePath.getAbsolutePath());
                        civ_head.setImageBitmap(bitmap);
                        String s = BitmapUtils.bitmapToBase64(bitmap);
                        SpUtil.getInstance().setHeadImgSource(settingManager.getPhoneNumber(), s);
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Saves every non-empty edit at once; clearing the field writes nothing, so the last non-empty
     * text stays stored.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String course = s.toString();
        if (!TextUtils.isEmpty(course)) {
            settingManager.setOtherDisease(course);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_person_info;
    }
}
