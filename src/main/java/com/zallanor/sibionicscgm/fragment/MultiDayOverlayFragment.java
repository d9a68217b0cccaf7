/*
 * Overlays each recorded day of the current device's glucose readings as separate lines on one
 * chart, and shows five summary figures on radio buttons; the checked button selects which
 * analysis text fills the two text views. loadData reads bleName and starts a worker thread. That
 * thread queries the readings day by day and then the whole-device figures, stores them in the
 * shared fields, and signals mHandler with message codes. handleMessage turns those codes into a
 * loading, rendered, failed or empty state. A unit-switch event only sets a flag, and the reload
 * waits until the fragment is shown again.
 */
package com.zallanor.sibionicscgm.fragment;

import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own RadioGroup listener, so changing the checked button re-renders the
 * advice text from the fields already loaded, without touching the database.
 */
public class MultiDayOverlayFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.lineChartMulti)
    LineChart lineChartMulti;
    @BindView(R.id.rg_healthIndex)
    RadioGroup rg_healthIndex;
    @BindView(R.id.rb_mbg)
    RadioButton rbMbg;
    @BindView(R.id.rb_reachRate)
    RadioButton rbReachRate;
    @BindView(R.id.rb_highRate)
    RadioButton rbHighRate;
    @BindView(R.id.rb_lowRate)
    RadioButton rbLowRate;
    @BindView(R.id.rb_HbA1c)
    RadioButton rbHbA1c;
    @BindView(R.id.tvHbA1cReason)
    TextView tvHbA1cReason;
    @BindView(R.id.tvHbA1cAdvice)
    TextView tvHbA1cAdvice;

    /**
     * Holds one inner list per date that had readings, in the order queryAllDate returned the
     * dates; the loader replaces this reference as a whole.
     */
    private List<List<BloodGlucoseEntity>> lists = new ArrayList<>();
    //平均血糖、达标率、高血糖占比、低血糖占比
    private double mbg = -1;
    private double highRate = -1;
    private double lowRate = -1;
    private double reachRate = -1;
    /**
     * All five figures start at -1, and dataLoadErr puts them back to -1, so loadRadioContent can
     * run before any data exists.
     */
    private double hbA1c = -1;

    private String bleName;

    private boolean isRefreshed = false;

    /**
     * 54 shows progress and 55 renders results; 56 (an exception) and 57 (no dates) both clear the
     * view and differ only in the prompt shown.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 54:
                promptDialog.showLoading("加载中...");
                break;
            case 55:
                dataLoadComplete();
                promptDialog.showSuccess("加载完成");
                break;
            case 56:
                dataLoadErr();
                promptDialog.showError("加载失败");
                break;
            case 57:
                dataLoadErr();
                promptDialog.showWarn("暂无数据");
                break;
        }
        return false;
    }

    private void dataLoadErr() {
        lineChartMulti.clearValues();
        // The chained assignment resets every figure, so a later radio change cannot show figures
        // left over from an earlier load.
        mbg = highRate = lowRate = reachRate = hbA1c = -1;
        rbMbg.setText(String.format("平均血糖\n--\n%s", settingManager.getGlucoseUnit()));
        // With no format arguments, String.format still turns %% into a single literal percent
        // sign.
        rbHbA1c.setText(String.format("预估糖化\n--\n%%"));
        rbReachRate.setText(String.format("达标率\n--\n%%"));
        rbHighRate.setText(String.format("高血糖占比\n--\n%%"));
        rbLowRate.setText(String.format("低血糖占比\n--\n%%"));
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }


    private void dataLoadComplete() {
        ChartUtils.initMultiLineChart(getContext(), 7, lineChartMulti, 25f, 0f, true);
        ChartUtils.createMultiDataSet(getContext(), lineChartMulti, lists);
        // The image is saved only after createMultiDataSet, so it holds this load's lines; the
        // file name carries the bleName captured in loadData.
        ChartUtils.saveToGallery(lineChartMulti, "MultiDay_" + bleName);//PDF报告用图
        // The in-range share is what is left after the high and low shares: for example, highRate
        // 0.2 and lowRate 0.05 give 0.75, which is displayed below as 75.0.
        reachRate = 1 - highRate - lowRate;
        // hbA1c is computed from mbg before mbg itself goes through getFloatValue.
        hbA1c = Tools.getHbA1c(mbg);
        mbg = Tools.getFloatValue((float) mbg);
        reachRate = Tools.getFloatValue((float) reachRate);
        highRate = Tools.getFloatValue((float) highRate);
        lowRate = Tools.getFloatValue((float) lowRate);
        hbA1c = Tools.getFloatValue((float) hbA1c);
        rbMbg.setText(String.format("平均血糖\n%s\n%s", Tools.getGlucoseValueNoUnit((float) mbg, settingManager), settingManager.getGlucoseUnit()));
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; the
        // rates stay fractions in the fields and are scaled by 100 only for display.
        rbHbA1c.setText(String.format("预估糖化\n%s\n%%", String.format(Locale.ENGLISH, "%.1f", hbA1c)));
        rbReachRate.setText(String.format("达标率\n%s\n%%", String.format(Locale.ENGLISH, "%.1f", reachRate * 100)));
        rbHighRate.setText(String.format("高血糖占比\n%s\n%%", String.format(Locale.ENGLISH, "%.1f", highRate * 100)));
        rbLowRate.setText(String.format("低血糖占比\n%s\n%%", String.format(Locale.ENGLISH, "%.1f", lowRate * 100)));
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }


    @Override
    protected void init() {
        lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        rg_healthIndex.setOnCheckedChangeListener(this);
        // This runs before any load, so the first advice text is computed from the -1
        // placeholders.
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
        ChartUtils.initMultiLineChart(getContext(), 7, lineChartMulti, 25f, 0f, true);
        loadData();
    }

    protected void loadData() {
        // When this setting is true nothing is queried, and the chart and labels keep whatever
        // they last showed.
        if (settingManager.isCGMMustRemove()) {
            return;
        }
        bleName = settingManager.getBleName();
        loadLineChartData();
    }

    private void loadLineChartData() {
        new Thread(() -> {
            try {
                List<List<BloodGlucoseEntity>> dayLists = new ArrayList<>();
                List<QDate> list = DBManager.getInstance().queryAllDate(bleName);
                // With no dates, 57 is sent without 54 first, so no loading prompt appears.
                if (list == null || list.isEmpty()) {
                    mHandler.sendEmptyMessage(57);
                    return;
                }
                mHandler.sendEmptyMessage(54);
                for (int i = 0; i < list.size(); i++) {
                    long timeLong = DateUtil.dateToTimestamp(list.get(i).getDate() + " 00:00:00");
                    List<BloodGlucoseEntity> glucoseEntities = DBManager.getInstance().queryGlucoseByDay(bleName, timeLong);
                    // Days without readings are dropped, so lists can be shorter than the date
                    // list.
                    if (glucoseEntities != null && !glucoseEntities.isEmpty()) {
                        dayLists.add(glucoseEntities);
                    }
                }
                // These figures are queried once over the whole device, not per day; the rates use
                // the high and low thresholds from settings.
                mbg = DBManager.getInstance().getMBG(bleName);
                highRate = DBManager.getInstance().getGreaterRate(settingManager.getDefaultHigh(), bleName);
                lowRate = DBManager.getInstance().getLowerRate(settingManager.getDefaultLow(), bleName);

                // The reference is assigned only after every day has been read and just before 55,
                // so the renderer receives the complete set.
                lists = dayLists;
                mHandler.sendEmptyMessage(55);
            } catch (Exception e) {
                mHandler.sendEmptyMessage(56);
            }
        }).start();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        loadRadioContent(checkedId);
    }

    private void loadRadioContent(int checkedId) {
        // flag is 0 only when the diagnosis type equals that one exact string; any other value
        // gives 1.
        int flag = settingManager.getDrType().equals("未确诊/健康人") ? 0 : 1;
        switch (checkedId) {
            case R.id.rb_HbA1c:
                Utils.setHbA1cAnalysisAdvice(flag, hbA1c, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_highRate:
                // The rates reach the advice helpers as percentages, while mbg and hbA1c are
                // passed as stored.
                Utils.setHTIRAnalysisAdvice(flag, highRate * 100, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_lowRate:
                Utils.setLTIRAnalysisAdvice(flag, lowRate * 100, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_mbg:
                Utils.setMBGAnalysisAdvice(flag, mbg, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_reachRate:
                Utils.setTIRAnalysisAdvice(flag, reachRate * 100, tvHbA1cReason, tvHbA1cAdvice);
                break;
        }
    }

    @OnClick({R.id.iv_help})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_day_overlay;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refresh(String str) {
        if (str.equals("GLUCOSE_UNIT_SWITCH")) {
            isRefreshed = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The reload runs only on becoming visible after a unit switch, and the flag is cleared
        // afterwards.
        if (isRefreshed && !hidden) {
            loadData();
            isRefreshed = false;
        }
    }

}
