/*
 * Shows glucose readings for one chosen meal (breakfast, lunch or dinner) across every stored day
 * of the current device, as a multi-line chart and two tables: a six-row summary per meal slot and
 * one row of per-meal averages for each day. loadData resets state and starts loadLineChartData,
 * whose background thread queries DBManager and hands results to the main thread through mHandler,
 * both as posted runnables and as message codes that handleMessage turns into chart redraws,
 * adapter refreshes and status dialogs. A generation counter lets only the newest load publish its
 * lists. Switching the radio group changes modeIndex and reloads, and the scale icon opens
 * MultiDayGlucoseLineChartActivity in the same mode.
 */
package com.zallanor.sibionicscgm.fragment;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sibionicscgm.adapter.GlucoseIndexAdapter;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.GlucoseIndex;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThreeMealsModeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_meal)
    RadioGroup rgMeal;
    @BindView(R.id.lineChartMeals)
    LineChart lineChartMeals;
    @BindView(R.id.rcMealKindIndex)
    RecyclerView rcMealKindIndex;
    @BindView(R.id.rcMealMbg)
    RecyclerView rcMealMbg;

    @BindView(R.id.tvDailyUnit)
    TextView tvDailyUnit;
    @BindView(R.id.tvThreeMealUnit)
    TextView tvThreeMealUnit;

    /**
     * glucoseIndexAdapter1 backs the summary table in rcMealKindIndex over glucoseIndexList1, and
     * glucoseIndexAdapter2 backs the per-day table in rcMealMbg over glucoseIndexList2; the lists
     * are only cleared and refilled in place, never reassigned, and each change is followed by
     * notifyDataSetChanged on its adapter.
     */
    private GlucoseIndexAdapter glucoseIndexAdapter1;
    private GlucoseIndexAdapter glucoseIndexAdapter2;
    private List<GlucoseIndex> glucoseIndexList1 = new ArrayList<>();
    private List<GlucoseIndex> glucoseIndexList2 = new ArrayList<>();
    /**
     * One list of readings per day that has any reading for the chosen meal; days with none are
     * skipped, so its size can be below the number of rows in glucoseIndexList2, and each entry is
     * drawn as its own line on message 0x44.
     */
    private List<List<BloodGlucoseEntity>> arrayList = new ArrayList<>();
    /**
     * Incremented on each load; a worker captures the value and its posted results are dropped
     * once a newer load has started, e.g. switching to lunch while breakfast still loads bumps 1
     * to 2, so the breakfast worker's runnables, holding 1, return early.
     */
    private int loadGeneration;
    /**
     * Values 2, 3 and 4 select breakfast, lunch and dinner; loadData maps it to lifeStyle, the
     * chart uses 5 x-axis labels for 2 and 6 otherwise, and it is passed on as PARAM_MULTI_LINE.
     */
    private int modeIndex = 2;
    private DBManager.LifeStyle lifeStyle = DBManager.LifeStyle.BREAKFAST;
    private String bleName;//设备蓝牙名
    /**
     * Read from settingManager in loadData and passed to each per-day meal average query.
     */
    private boolean cgmMustRemove;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three_meals_mode;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returns false without touching any view when mActivity is null; every other path returns
        // true, unknown codes included.
        if (mActivity == null)
            return false;

        switch (msg.what) {
            // Sent once dates exist, before the per-day queries: clears the chart by building
            // datasets from an empty list and shows the loading dialog.
            case 0x40:
                ChartUtils.createMultiDataSet(this.getContext(), lineChartMeals, new ArrayList<>());
                promptDialog.showLoading("加载中...");
                break;
            // Sent by the delayed summary runnable after glucoseIndexList1 is refilled; refreshes
            // that table again and reports success.
            case 0x41:
                glucoseIndexAdapter1.notifyDataSetChanged();
                promptDialog.showSuccess("加载完成");
                break;
            // Any exception in the worker lands here; the chart values are cleared and both tables
            // are refreshed with whatever their lists hold.
            case 0x42:
                lineChartMeals.clearValues();
                glucoseIndexAdapter1.notifyDataSetChanged();
                glucoseIndexAdapter2.notifyDataSetChanged();
                promptDialog.showError("加载失败");
                break;
            // No stored dates for the device; loadData already emptied both lists, so the tables
            // show nothing.
            case 0x43:
                lineChartMeals.clearValues();
                glucoseIndexAdapter1.notifyDataSetChanged();
                glucoseIndexAdapter2.notifyDataSetChanged();
                promptDialog.showWarn("暂无数据");
                break;
            // Rebuilds the chart with the label count for the current mode, matching what
            // onCheckedChanged set on the x axis, draws one line per day list in arrayList, then
            // saves the image under lifeStyle's name plus the device name, e.g. BREAKFAST_
            // followed by bleName.
            case 0x44:
                ChartUtils.initMultiLineChart(this.getContext(), modeIndex == 2 ? 5 : 6, lineChartMeals, 25.0f, 0, true);
                ChartUtils.createMultiDataSet(this.getContext(), lineChartMeals, arrayList);
                ChartUtils.saveToGallery(lineChartMeals, lifeStyle.name() + "_" + bleName);//PDF报告用图
                break;
            // Sent about 70 ms after 0x44 to refresh the per-day table a second time after the
            // chart redraw.
            case 0x45:
                glucoseIndexAdapter2.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Wires the radio group and both RecyclerViews and builds the adapters that loadData
     * refreshes, so loadData must come last; the chart starts with 5 labels and the breakfast time
     * type to match modeIndex's initial value 2.
     */
    @Override
    protected void init() {
        rgMeal.setOnCheckedChangeListener(this);
        rcMealKindIndex.setHasFixedSize(true);
        rcMealKindIndex.setNestedScrollingEnabled(false);
        rcMealKindIndex.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcMealMbg.setHasFixedSize(true);
        rcMealMbg.setNestedScrollingEnabled(false);
        rcMealMbg.setLayoutManager(new LinearLayoutManager(getActivity()));
        glucoseIndexAdapter1 = new GlucoseIndexAdapter(getActivity(), glucoseIndexList1);
        glucoseIndexAdapter2 = new GlucoseIndexAdapter(getActivity(), glucoseIndexList2);
        rcMealKindIndex.setAdapter(glucoseIndexAdapter1);
        rcMealMbg.setAdapter(glucoseIndexAdapter2);
        ChartUtils.initMultiLineChart(this.getContext(), 5, lineChartMeals, 25.0f, 0, true);
        lineChartMeals.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.BREAKFAST);
        loadData();

    }

    /***
     * 初始化控件数据以及折线图表等
     */
    protected void loadData() {
        // Device name and removal flag are copied into fields on the main thread; the worker reads
        // these fields, and lifeStyle, while it runs.
        bleName = settingManager.getBleName();
        cgmMustRemove = settingManager.isCGMMustRemove();

        // The glucose unit picks one of two header strings for each table; any unit other than
        // exactly mmol/L gets the second resource.
        tvDailyUnit.setText(getString(settingManager.getGlucoseUnit().equals("mmol/L") ? R.string.mealAverageGlucose : R.string.mealAverageGlucose1));
        tvThreeMealUnit.setText(getString(settingManager.getGlucoseUnit().equals("mmol/L") ? R.string.mealKindIndex : R.string.mealKindIndex1));
        // Values of modeIndex outside 2 to 4 leave lifeStyle at its previous value.
        if (modeIndex == 2)
            lifeStyle = DBManager.LifeStyle.BREAKFAST;
        else if (modeIndex == 3)
            lifeStyle = DBManager.LifeStyle.LUNCH;
        else if (modeIndex == 4)
            lifeStyle = DBManager.LifeStyle.DINNER;

        // All three lists are emptied before the worker starts; its results replace them on the
        // main thread.
        arrayList.clear();
        glucoseIndexList1.clear();
        glucoseIndexList2.clear();
        glucoseIndexAdapter1.notifyDataSetChanged();
        glucoseIndexAdapter2.notifyDataSetChanged();

        loadLineChartData();
    }

    /**
     * Runs all database work on a new thread: one pass over the stored dates builds the chart
     * lists and per-day rows, then six whole-period index queries build the summary rows. Each
     * result set is published by a runnable on mHandler that first checks the generation, so only
     * the newest load writes to the shared lists.
     */
    private void loadLineChartData() {
        // Incremented on the main thread and held in a final local so both runnables can compare
        // it with the field.
        final int generation = ++loadGeneration;
        new Thread(() -> {
            try {
                List<List<BloodGlucoseEntity>> chartList = new ArrayList<>();
                List<GlucoseIndex> dailyList = new ArrayList<>();
                List<GlucoseIndex> summaryList = new ArrayList<>();
                List<QDate> dateList = DBManager.getInstance().queryAllDate(bleName);
                // Returns before sending 0x40, so with null or empty dates the warning appears
                // without the loading dialog.
                if (dateList == null || dateList.isEmpty()) {
                    mHandler.sendEmptyMessage(0x43);
                    return;
                }

                mHandler.sendEmptyMessage(0x40);

                for (int i = 0; i < dateList.size(); i++) {
                    String sd = dateList.get(i).getDate();
                    Log.e("sendEmptyMessage", "date-->" + sd);
                    // Each date string becomes the timestamp of that day's midnight, which keys
                    // both the meal reading query and the six per-meal averages.
                    long daily = DateUtil.dateToTimestamp(sd + " 00:00:00");
                    List<BloodGlucoseEntity> bloodGlucoseEntityList;
                    bloodGlucoseEntityList = DBManager.getInstance().queryGlucoseByMeal(bleName, lifeStyle, daily);


                    if (bloodGlucoseEntityList != null && !bloodGlucoseEntityList.isEmpty())
                        chartList.add(bloodGlucoseEntityList);


                    // Six per-day means, one per before/after slot of each meal, honouring
                    // cgmMustRemove; each is converted for display by Tools.getGlucoseValueNoUnit.
                    float breakfastBefore = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.BEFORE_BREAKFAST, daily);
                    float breakfastAfter = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.AFTER_BREAKFAST, daily);
                    float lunchBefore = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.BEFORE_LUNCH, daily);
                    float lunchAfter = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.AFTER_LUNCH, daily);
                    float dinnerBefore = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.BEFORE_DINNER, daily);
                    float dinnerAfter = DBManager.getInstance().getMbgByMealTypeForDay(bleName, cgmMustRemove, DBManager.MealType.AFTER_DINNER, daily);

                    GlucoseIndex glucoseIndex = GlucoseIndex.getInstance();
                    glucoseIndex.setName(DateUtil.getEMMDD(daily));
                    // Per-day rows carry mbg -1, while the summary rows never call setMbg.
                    glucoseIndex.setMbg(-1.0f);
                    glucoseIndex.setBreakfastBefore(Tools.getGlucoseValueNoUnit(breakfastBefore, settingManager));
                    glucoseIndex.setBreakfastAfter(Tools.getGlucoseValueNoUnit(breakfastAfter, settingManager));
                    glucoseIndex.setLunchBefore(Tools.getGlucoseValueNoUnit(lunchBefore, settingManager));
                    glucoseIndex.setLunchAfter(Tools.getGlucoseValueNoUnit(lunchAfter, settingManager));
                    glucoseIndex.setDinnerBefore(Tools.getGlucoseValueNoUnit(dinnerBefore, settingManager));
                    glucoseIndex.setDinnerAfter(Tools.getGlucoseValueNoUnit(dinnerAfter, settingManager));
                    dailyList.add(glucoseIndex);

                }

                // Publishes chart and per-day data before the summary queries run, so the chart
                // can appear while the summary is still computing; the 0x44 redraw reads
                // arrayList, so this runnable fills it before sending that message.
                mHandler.post(() -> {
                    if (generation != loadGeneration)
                        return;
                    arrayList.clear();
                    arrayList.addAll(chartList);
                    glucoseIndexList2.clear();
                    glucoseIndexList2.addAll(dailyList);
                    glucoseIndexAdapter2.notifyDataSetChanged();
                    mHandler.sendEmptyMessage(0x44);
                    mHandler.sendEmptyMessageDelayed(0x45, 70);
                });


                // Each array is read by position: 0 fills the highest row, 1 the lowest, 2 the
                // average and the standard deviation input, 3 the reading count; the range row
                // passes 1 then 0.
                float[] breakfastBidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.BEFORE_BREAKFAST);
                float[] breakfastAidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.AFTER_BREAKFAST);
                float[] lunchBidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.BEFORE_LUNCH);
                float[] lunchAidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.AFTER_LUNCH);
                float[] dinnerBidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.BEFORE_DINNER);
                float[] dinnerAidx = DBManager.getInstance().getGlucoseIndexByMealType(bleName, DBManager.MealType.AFTER_DINNER);

                // Standard deviation per meal slot from that slot's continuous readings and its
                // mean at index 2, printed with one decimal in Locale.ENGLISH so the separator is
                // always a dot.
                double breakfastStev = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.BEFORE_BREAKFAST), breakfastBidx[2]);
                double breakfastStev1 = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.AFTER_BREAKFAST), breakfastAidx[2]);
                double lunchStev = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.BEFORE_LUNCH), lunchBidx[2]);
                double lunchStev1 = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.AFTER_LUNCH), lunchAidx[2]);
                double dinnerStev = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.BEFORE_DINNER), dinnerBidx[2]);
                double dinnerStev1 = Tools.getStev1(DBManager.getInstance().getContinueGlucoseIndex(bleName, DBManager.MealType.AFTER_DINNER), dinnerAidx[2]);

                GlucoseIndex glucoseIndex1 = GlucoseIndex.getInstance();
                glucoseIndex1.setColorChanged(false);
                glucoseIndex1.setName("血糖\n范围");
                glucoseIndex1.setBreakfastBefore(Tools.getGlucoseRangeNoUnit(breakfastBidx[1], breakfastBidx[0], settingManager));
                glucoseIndex1.setBreakfastAfter(Tools.getGlucoseRangeNoUnit(breakfastAidx[1], breakfastAidx[0], settingManager));
                glucoseIndex1.setLunchBefore(Tools.getGlucoseRangeNoUnit(lunchBidx[1], lunchBidx[0], settingManager));
                glucoseIndex1.setLunchAfter(Tools.getGlucoseRangeNoUnit(lunchAidx[1], lunchAidx[0], settingManager));
                glucoseIndex1.setDinnerBefore(Tools.getGlucoseRangeNoUnit(dinnerBidx[1], dinnerBidx[0], settingManager));
                glucoseIndex1.setDinnerAfter(Tools.getGlucoseRangeNoUnit(dinnerAidx[1], dinnerAidx[0], settingManager));
                glucoseIndex1.setNight(false);
                summaryList.add(glucoseIndex1);

                GlucoseIndex glucoseIndex2 = GlucoseIndex.getInstance();
                glucoseIndex2.setName("最高\n血糖");
                glucoseIndex2.setBreakfastBefore(Tools.getGlucoseValueNoUnit(breakfastBidx[0], settingManager));
                glucoseIndex2.setBreakfastAfter(Tools.getGlucoseValueNoUnit(breakfastAidx[0], settingManager));
                glucoseIndex2.setLunchBefore(Tools.getGlucoseValueNoUnit(lunchBidx[0], settingManager));
                glucoseIndex2.setLunchAfter(Tools.getGlucoseValueNoUnit(lunchAidx[0], settingManager));
                glucoseIndex2.setDinnerBefore(Tools.getGlucoseValueNoUnit(dinnerBidx[0], settingManager));
                glucoseIndex2.setDinnerAfter(Tools.getGlucoseValueNoUnit(dinnerAidx[0], settingManager));
                glucoseIndex2.setNight(false);
                summaryList.add(glucoseIndex2);

                GlucoseIndex glucoseIndex3 = GlucoseIndex.getInstance();
                glucoseIndex3.setName("最低\n血糖");
                glucoseIndex3.setBreakfastBefore(Tools.getGlucoseValueNoUnit(breakfastBidx[1], settingManager));
                glucoseIndex3.setBreakfastAfter(Tools.getGlucoseValueNoUnit(breakfastAidx[1], settingManager));
                glucoseIndex3.setLunchBefore(Tools.getGlucoseValueNoUnit(lunchBidx[1], settingManager));
                glucoseIndex3.setLunchAfter(Tools.getGlucoseValueNoUnit(lunchAidx[1], settingManager));
                glucoseIndex3.setDinnerBefore(Tools.getGlucoseValueNoUnit(dinnerBidx[1], settingManager));
                glucoseIndex3.setDinnerAfter(Tools.getGlucoseValueNoUnit(dinnerAidx[1], settingManager));
                glucoseIndex3.setNight(false);
                summaryList.add(glucoseIndex3);

                GlucoseIndex glucoseIndex4 = GlucoseIndex.getInstance();
                glucoseIndex4.setName("平均\n血糖");
                glucoseIndex4.setBreakfastBefore(Tools.getGlucoseValueNoUnit(breakfastBidx[2], settingManager));
                glucoseIndex4.setBreakfastAfter(Tools.getGlucoseValueNoUnit(breakfastAidx[2], settingManager));
                glucoseIndex4.setLunchBefore(Tools.getGlucoseValueNoUnit(lunchBidx[2], settingManager));
                glucoseIndex4.setLunchAfter(Tools.getGlucoseValueNoUnit(lunchAidx[2], settingManager));
                glucoseIndex4.setDinnerBefore(Tools.getGlucoseValueNoUnit(dinnerBidx[2], settingManager));
                glucoseIndex4.setDinnerAfter(Tools.getGlucoseValueNoUnit(dinnerAidx[2], settingManager));
                glucoseIndex4.setNight(false);
                summaryList.add(glucoseIndex4);

                GlucoseIndex glucoseIndex5 = GlucoseIndex.getInstance();
                glucoseIndex5.setColorChanged(false);
                glucoseIndex5.setName("标准\n差");
                glucoseIndex5.setBreakfastBefore(String.format(Locale.ENGLISH, "%.1f", breakfastStev));
                glucoseIndex5.setBreakfastAfter(String.format(Locale.ENGLISH, "%.1f", breakfastStev1));
                glucoseIndex5.setLunchBefore(String.format(Locale.ENGLISH, "%.1f", lunchStev));
                glucoseIndex5.setLunchAfter(String.format(Locale.ENGLISH, "%.1f", lunchStev1));
                glucoseIndex5.setDinnerBefore(String.format(Locale.ENGLISH, "%.1f", dinnerStev));
                glucoseIndex5.setDinnerAfter(String.format(Locale.ENGLISH, "%.1f", dinnerStev1));
                glucoseIndex5.setNight(false);
                summaryList.add(glucoseIndex5);

                GlucoseIndex glucoseIndex6 = GlucoseIndex.getInstance();
                glucoseIndex6.setColorChanged(false);
                glucoseIndex6.setName("读  数");
                // Counts arrive as floats and are truncated to int for display, e.g. 12.0 becomes
                // "12".
                glucoseIndex6.setBreakfastBefore(String.valueOf((int) breakfastBidx[3]));
                glucoseIndex6.setBreakfastAfter(String.valueOf((int) breakfastAidx[3]));
                glucoseIndex6.setLunchBefore(String.valueOf((int) lunchBidx[3]));
                glucoseIndex6.setLunchAfter(String.valueOf((int) lunchAidx[3]));
                glucoseIndex6.setDinnerBefore(String.valueOf((int) dinnerBidx[3]));
                glucoseIndex6.setDinnerAfter(String.valueOf((int) dinnerAidx[3]));
                glucoseIndex6.setNight(false);
                summaryList.add(glucoseIndex6);

                // Delayed 70 ms; the summary list is swapped in only if no newer load has begun,
                // then 0x41 refreshes it again and shows success.
                mHandler.postDelayed(() -> {
                    if (generation != loadGeneration)
                        return;
                    glucoseIndexList1.clear();
                    glucoseIndexList1.addAll(summaryList);
                    glucoseIndexAdapter1.notifyDataSetChanged();
                    mHandler.sendEmptyMessage(0x41);
                }, 70);


            } catch (Exception ex) {
                // Replaces the loading dialog with the error state; runnables posted before the
                // failure still run if their generation is current.
                mHandler.sendEmptyMessage(0x42);
            }
        }).start();
    }

    /**
     * Each meal button sets modeIndex, the viewport's time type and the x-axis label count (5 for
     * breakfast, 6 for lunch and dinner) before loadData, so the 0x44 redraw uses a matching
     * count; unknown ids do nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_breakfast:
                modeIndex = 2;
                lineChartMeals.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.BREAKFAST);
                lineChartMeals.getXAxis().setLabelCount(5, true);
                loadData();
                break;
            case R.id.rb_lunch:
                modeIndex = 3;
                lineChartMeals.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.LUNCH);
                lineChartMeals.getXAxis().setLabelCount(6, true);
                loadData();
                break;
            case R.id.rb_dinner:
                modeIndex = 4;
                lineChartMeals.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.DINNER);
                lineChartMeals.getXAxis().setLabelCount(6, true);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the multi-day chart screen with modeIndex as PARAM_MULTI_LINE, so it starts in the
     * meal selected here.
     */
    @OnClick({R.id.iv_scale})
    void doClick(View view) {
        if (view.getId() == R.id.iv_scale) {
            Intent intent = new Intent(getContext(), MultiDayGlucoseLineChartActivity.class);
            intent.putExtra("PARAM_MULTI_LINE", modeIndex);
            startActivity(intent);
        }
    }
}
