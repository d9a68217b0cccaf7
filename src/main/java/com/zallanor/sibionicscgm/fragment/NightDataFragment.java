/*
 * Shows night-time glucose for the current device: a chart of each day's night readings, a per-day
 * table of before-sleep and after-sleep means, and a six-row table of statistics for both periods.
 * loadData clears the shared lists, increments loadGeneration and hands runnable to ThreadUtil's
 * cached pool. The runnable queries the database and passes results back through mHandler, either
 * as posted closures that refill the lists or as message codes that handleMessage turns into
 * prompt, adapter and chart updates. Each posted closure compares its captured generation with
 * loadGeneration, so an older run cannot overwrite a newer run's lists. A unit-switch event only
 * sets a flag, and the reload waits until the fragment is shown again.
 */
package com.zallanor.sibionicscgm.fragment;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.GlucoseIndexAdapter;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.GlucoseIndex;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.ThreadUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NightDataFragment extends BaseFragment {
    @BindView(R.id.tvNightUnit)
    TextView tvNightUnit;
    @BindView(R.id.tvNightKindUnit)
    TextView tvNightKindUnit;
    @BindView(R.id.rcNightKindIndex)
    RecyclerView rcNightKindIndex;
    @BindView(R.id.rcNightMbg)
    RecyclerView rcNightMbg;
    @BindView(R.id.lineChartNight)
    LineChart lineChartNight;

    private GlucoseIndexAdapter glucoseIndexAdapter1;
    private GlucoseIndexAdapter glucoseIndexAdapter2;

    private List<GlucoseIndex> glucoseIndexList1 = new ArrayList<>();
    private List<GlucoseIndex> glucoseIndexList2 = new ArrayList<>();
    /**
     * Holds one list per day that had night readings; only the posted closure refills it, and
     * message 72 draws the chart from it.
     */
    private List<List<BloodGlucoseEntity>> arrayList = new ArrayList<>();
    /**
     * loadData increments this on its calling thread and the worker reads it; volatile makes the
     * new value visible across those threads.
     */
    private volatile int loadGeneration = 0;

    /**
     * 71 is sent before any query, so the loading prompt can appear even when no dates are then
     * found.
     */
    private Runnable runnable = () -> {
        mHandler.sendEmptyMessage(71);
        // The generation is read once here, and every later closure from this run compares against
        // this value.
        int generation = loadGeneration;
        List<List<BloodGlucoseEntity>> days = new ArrayList<>();
        List<GlucoseIndex> dayIndexList = new ArrayList<>();
        List<GlucoseIndex> kindIndexList = new ArrayList<>();
        String bleName = settingManager.getBleName();
        boolean mustRemove = settingManager.isCGMMustRemove();
        List<QDate> list = DBManager.getInstance().queryAllDate(bleName);
        if (list == null || list.isEmpty()) {
            mHandler.sendEmptyMessage(81);
            return;
        }
        // Every date adds a row to dayIndexList, even a date with no night readings that adds
        // nothing to days, so the table can have more rows than the chart has lines.
        for (int i = 0; i < list.size(); i++) {
            long timeLong = DateUtil.dateToTimestamp(list.get(i).getDate() + " 00:00:00");
            List<BloodGlucoseEntity> glucoseEntities = DBManager.getInstance().queryGlucoseByMeal(bleName, DBManager.LifeStyle.NIGHT, timeLong);
            if (glucoseEntities != null && !glucoseEntities.isEmpty()) {
                days.add(glucoseEntities);
            }


            // This day's before-sleep and after-sleep means go into the breakfast before and after
            // fields, converted to the display unit by getGlucoseValueNoUnit.
            float beforeSleepMBG = DBManager.getInstance().getMbgByMealTypeForDay(bleName, mustRemove, DBManager.MealType.BEFORE_SLEEP, timeLong);
            float afterSleepMBG = DBManager.getInstance().getMbgByMealTypeForDay(bleName, mustRemove, DBManager.MealType.AFTER_SLEEP, timeLong);
            GlucoseIndex glucoseIndex = GlucoseIndex.getInstance();
            glucoseIndex.setName(DateUtil.getEMMDD(timeLong));
            glucoseIndex.setBreakfastBefore(Tools.getGlucoseValueNoUnit(beforeSleepMBG, settingManager));
            glucoseIndex.setBreakfastAfter(Tools.getGlucoseValueNoUnit(afterSleepMBG, settingManager));
            glucoseIndex.setNight(true);
            dayIndexList.add(glucoseIndex);

        }
        // This closure is posted before the delayed 72 is queued, so arrayList already holds this
        // run's days when the chart is drawn 70 ms later.
        mHandler.post(() -> {
            if (generation != loadGeneration) {
                return;
            }
            arrayList.clear();
            arrayList.addAll(days);
            glucoseIndexList2.clear();
            glucoseIndexList2.addAll(dayIndexList);
            glucoseIndexAdapter2.notifyDataSetChanged();
        });
        mHandler.sendEmptyMessage(80);
        mHandler.sendEmptyMessageDelayed(72, 70);
        //获取血糖指标
        float[] indexsBeforeSleep = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.BEFORE_SLEEP);
        float[] indexsAfterSleep = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.AFTER_SLEEP);


        List<QDate>floatListBeforeStev = DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.BEFORE_SLEEP);
        List<QDate>floatListAfterStev = DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.AFTER_SLEEP);

        // getStev1 receives the per-day results for the meal type together with element 2 of that
        // type's array.
        double beforeStev = Tools.getStev1(floatListBeforeStev,indexsBeforeSleep[2]);
        double afterStev = Tools.getStev1(floatListAfterStev,indexsAfterSleep[2]);

        GlucoseIndex glucoseIndex = GlucoseIndex.getInstance();
        glucoseIndex.setColorChanged(false);
        glucoseIndex.setName("血糖范围");
        glucoseIndex.setLRange(Tools.getGlucoseRangeNoUnit(indexsBeforeSleep[1], indexsBeforeSleep[0], settingManager));
        glucoseIndex.setRRange(Tools.getGlucoseRangeNoUnit(indexsAfterSleep[1], indexsAfterSleep[0], settingManager));
        glucoseIndex.setNight(true);
        kindIndexList.add(glucoseIndex);

        GlucoseIndex glucoseIndex1 = GlucoseIndex.getInstance();
        glucoseIndex1.setName("最高血糖");
        glucoseIndex1.setLRange(Tools.getGlucoseValueNoUnit(indexsBeforeSleep[0], settingManager));
        glucoseIndex1.setRRange(Tools.getGlucoseValueNoUnit(indexsAfterSleep[0], settingManager));
        glucoseIndex1.setNight(true);
        kindIndexList.add(glucoseIndex1);


        GlucoseIndex glucoseIndex2 = GlucoseIndex.getInstance();
        glucoseIndex2.setName("最低血糖");
        glucoseIndex2.setLRange(Tools.getGlucoseValueNoUnit(indexsBeforeSleep[1], settingManager));
        glucoseIndex2.setRRange(Tools.getGlucoseValueNoUnit(indexsAfterSleep[1], settingManager));
        glucoseIndex2.setNight(true);
        kindIndexList.add(glucoseIndex2);

        GlucoseIndex glucoseIndex3 = GlucoseIndex.getInstance();
        glucoseIndex3.setName("平均血糖MBG");
        glucoseIndex3.setLRange(Tools.getGlucoseValueNoUnit(indexsBeforeSleep[2], settingManager));
        glucoseIndex3.setRRange(Tools.getGlucoseValueNoUnit(indexsAfterSleep[2], settingManager));
        glucoseIndex3.setNight(true);
        kindIndexList.add(glucoseIndex3);

        GlucoseIndex glucoseIndex4 = GlucoseIndex.getInstance();
        glucoseIndex4.setName("标准差SDBG");
        // The deviation gets one decimal under Locale.ENGLISH and, unlike the other value rows,
        // does not go through the unit conversion.
        glucoseIndex4.setLRange(String.format(Locale.ENGLISH, "%.1f", beforeStev));
        glucoseIndex4.setRRange(String.format(Locale.ENGLISH, "%.1f", afterStev));
        glucoseIndex4.setNight(true);
        kindIndexList.add(glucoseIndex4);


        GlucoseIndex glucoseIndex5 = GlucoseIndex.getInstance();
        glucoseIndex5.setName("读  数");
        // The cast truncates the count, so 287.0 is shown as 287.
        glucoseIndex5.setLRange(String.valueOf((int) indexsBeforeSleep[3]));
        glucoseIndex5.setRRange(String.valueOf((int) indexsAfterSleep[3]));
        glucoseIndex5.setNight(true);
        kindIndexList.add(glucoseIndex5);

        // The statistics rows are swapped in only if no newer load started while they were being
        // queried.
        mHandler.post(() -> {
            if (generation != loadGeneration) {
                return;
            }
            glucoseIndexList1.clear();
            glucoseIndexList1.addAll(kindIndexList);
            glucoseIndexAdapter1.notifyDataSetChanged();
        });
        // About 70 ms later, 73 repaints the statistics table and shows the success prompt.
        mHandler.sendEmptyMessageDelayed(73, 70);
    };

    private boolean isRefreshed = false;

    @Override
    protected boolean handleMessage(Message msg) {
        // The base handling runs first; when mActivity is null, every case is skipped and false is
        // returned.
        super.handleMessage(msg);
        if (mActivity == null) {
            return false;
        }
        switch (msg.what) {
            case 71:
                // The loading prompt is shown only while isVisible() reports true.
                if (isVisible()) {
                    promptDialog.showLoading("加载中...");
                }
                break;
            case 73:
                glucoseIndexAdapter1.notifyDataSetChanged();
                promptDialog.showSuccess("加载完成");
                break;
            case 80:
                glucoseIndexAdapter2.notifyDataSetChanged();
                break;
            case 81:
                // With no dates, the chart is cleared and both tables are repainted from the lists
                // that loadData already emptied.
                lineChartNight.clearValues();
                glucoseIndexAdapter1.notifyDataSetChanged();
                glucoseIndexAdapter2.notifyDataSetChanged();
                promptDialog.showWarn("暂无数据！");
                break;
            case 72:
                // The chart configuration is rebuilt before it is filled from arrayList, and the
                // image is then saved under a name that includes the current device.
                ChartUtils.initMultiLineChart(getContext(), 6, lineChartNight, 25f, 0f, true);
                ChartUtils.createMultiDataSet(getContext(), lineChartNight, arrayList);
                ChartUtils.saveToGallery(lineChartNight, "NIGHT_" + settingManager.getBleName());//PDF报告用图
                break;

        }
        return true;
    }

    @Override
    protected void init() {
        rcNightKindIndex.setHasFixedSize(true);
        rcNightKindIndex.setNestedScrollingEnabled(false);
        rcNightKindIndex.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcNightKindIndex.addItemDecoration(UIUtils.getCommonRecyclerViewDivider(getContext()));
        rcNightMbg.setHasFixedSize(true);
        rcNightMbg.setNestedScrollingEnabled(false);
        rcNightMbg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcNightMbg.addItemDecoration(UIUtils.getCommonRecyclerViewDivider(getContext()));

        glucoseIndexAdapter1 = new GlucoseIndexAdapter(getActivity(), glucoseIndexList1);
        glucoseIndexAdapter2 = new GlucoseIndexAdapter(getActivity(), glucoseIndexList2);

        rcNightKindIndex.setAdapter(glucoseIndexAdapter1);
        rcNightMbg.setAdapter(glucoseIndexAdapter2);

        lineChartNight.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NIGHT);
        ChartUtils.initMultiLineChart(getContext(), 5, lineChartNight, 25f, 0f, true);
        loadData();
    }

    protected void loadData() {
        // This log entry is written on every call, including when the early return below skips the
        // load.
        FileUtils.saveLogFile("Before NightData ");
        if (settingManager.isCGMMustRemove()) {
            return;
        }
        tvNightUnit.setText(getString(settingManager.getGlucoseUnit().equals("mmol/L") ? R.string.nightKindIndex : R.string.nightKindIndex1));
        tvNightKindUnit.setText(getString(settingManager.getGlucoseUnit().equals("mmol/L") ? R.string.nightAverageGlucose : R.string.nightAverageGlucose1));
        // The lists are emptied on the calling thread, and the generation bump then makes any
        // closures still pending from an older run discard their results.
        arrayList.clear();
        glucoseIndexList1.clear();
        glucoseIndexList2.clear();
        loadGeneration++;
        ThreadUtil.getCachedThreadPool().execute(runnable);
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
        return R.layout.fragment_night_data;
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
