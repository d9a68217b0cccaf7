/*
 * Shows one of several multi-day glucose charts for the paired sensor, chosen by the integer
 * "PARAM_MULTI_LINE" intent extra: an overlay of every stored day, an AGP chart of five percentile
 * bands, or overlays of the breakfast, lunch, dinner or night readings of each day. The overlay
 * modes query each stored date on an RxJava io thread, collect the per-day lists on the main
 * thread and pass the whole collection to ChartUtils once the stream completes. The AGP mode fills
 * five 288-slot arrays on a plain worker thread, builds entry lists held in fields, then posts
 * DATA_LOAD_RESULT to a Handler, which builds the data sets on the main thread.
 */
package com.zallanor.sibionicscgm.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.AGPData;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MultiDayGlucoseLineChartActivity extends BaseActivity {

    /**
     * Set from the layout by MultiDayGlucoseLineChartActivity_ViewBinding, and set back to null by
     * its unbind.
     */
    @BindView(R.id.char_multi_day)
    LineChart lineChartMulti;
    @BindView(R.id.tv_loginBack)
    TextView tv_loginBack;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Chart mode read from the launching intent in init; initLineChart's onComplete switches on it
     * again.
     */
    private int intExtra = 0;

    /**
     * Per-day meal readings collected by initLineChart; it is cleared at the start of each call so
     * old days are not drawn twice.
     */
    private List<List<BloodGlucoseEntity>> arrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_day_glucose_line_chart;
    }

    @Override
    protected void init() {
        tv_loginBack.setVisibility(View.VISIBLE);
        tv_loginBack.setText(R.string.back);
        tv_loginBack.setOnClickListener(view -> {
            finish();
        });
        // Set before the switch so that a mode outside 0..5 still shows a title, though the chart
        // is then never set up.
        tv_title.setText(R.string.moreDayData);
        // A missing extra falls back to 1, which opens the AGP chart.
        intExtra = getIntent().getIntExtra("PARAM_MULTI_LINE",1);
        switch (intExtra){
            case 0:
                tv_title.setText(R.string.moreDayData);
                initDayTrend();
                break;
            case 1:
                tv_title.setText(R.string.agp);
                initAGP(lineChartMulti);
                break;
            case 2:
                tv_title.setText(R.string.breakfast);
                // Each meal mode sets the viewport's time type before initLineChart runs;
                // breakfast passes 5 as the axis limit and the other three pass 6.
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.BREAKFAST);
                initLineChart(DBManager.LifeStyle.BREAKFAST,5);
                break;
            case 3:
                tv_title.setText(R.string.lunch);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.LUNCH);
                initLineChart(DBManager.LifeStyle.LUNCH,6);
                break;
            case 4:
                tv_title.setText(R.string.dinner);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.DINNER);
                initLineChart(DBManager.LifeStyle.DINNER,6);
                break;
            case 5:
                tv_title.setText(R.string.multiplyNightMode);
                lineChartMulti.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NIGHT);
                initLineChart(DBManager.LifeStyle.NIGHT,6);
                break;
            default:
                break;
        }
    }

    /**
     * Draws one line per stored day; a day whose query returns an empty list is still emitted,
     * unlike in initLineChart.
     */
    private void initDayTrend() {
        promptDialog.showLoading("加载中...");
        ChartUtils.initMultiLineChart(this,7, lineChartMulti, 25.0f, 0, true);
        // Local and captured by the observer, so every call starts with an empty collection.
        List<List<BloodGlucoseEntity>> lists = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<BloodGlucoseEntity>>) emitter -> {
            List<QDate> qDates = DBManager.getInstance().queryAllDate(SettingManager.getInstance().getBleName());
            // Returns without onComplete, so on no dates only the warning is shown and the chart
            // gets no data.
            if (qDates == null || qDates.isEmpty()) {
                runOnUiThread(() -> promptDialog.showWarn("暂无数据"));
                return;
            }
            for (int i = 0; i < qDates.size(); i++) {
                // Each stored date string plus midnight gives the start-of-day timestamp that
                // queryGlucoseByDay is keyed on; days whose query returns null are skipped.
                long timestamp = DateUtil.dateToTimestamp(qDates.get(i).getDate() + " 00:00:00");
                List<BloodGlucoseEntity> day = DBManager.getInstance().queryGlucoseByDay(SettingManager.getInstance().getBleName(), timestamp);
                if (day != null) emitter.onNext(day);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())//事件的产生放在IO线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程显示结果
                .subscribe(new Observer<List<BloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BloodGlucoseEntity> value) {
                        lists.add(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        promptDialog.showError("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        // The chart is built once, after every day has arrived, with days in the
                        // order queryAllDate returned them.
                        ChartUtils.createMultiDataSet(MultiDayGlucoseLineChartActivity.this, lineChartMulti, lists);
                        promptDialog.showSuccess("加载成功");
                    }
                });

    }

    /**
     * Same pipeline as initDayTrend, but for one meal period; limitAxis is the second argument to
     * initMultiLineChart, and no loading dialog is shown.
     */
    private void initLineChart(DBManager.LifeStyle lifestyle, int limitAxis) {
        arrayList.clear();
        ChartUtils.initMultiLineChart(this, limitAxis, lineChartMulti, 25.0f, 0, true);
        Observable.create((ObservableOnSubscribe<List<BloodGlucoseEntity>>) emitter -> {
            String bleName = SettingManager.getInstance().getBleName();
            List<QDate> qDates = DBManager.getInstance().queryAllDate(bleName);
            // With no stored dates the stream neither completes nor fails, so the chart stays
            // empty.
            if (qDates == null || qDates.isEmpty()) {
                return;
            }
            for (int i = 0; i < qDates.size(); i++) {
                long timestamp = DateUtil.dateToTimestamp(qDates.get(i).getDate() + " " + "00:00:00");
                List<BloodGlucoseEntity> bloodGlucoseEntities = DBManager.getInstance().queryGlucoseByMeal(bleName, lifestyle, timestamp);
                // Only days with readings for this meal are emitted, so days without them add no
                // line.
                if (bloodGlucoseEntities != null && !bloodGlucoseEntities.isEmpty()) {
                    emitter.onNext(bloodGlucoseEntities);
                }

            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())//事件的产生放在IO线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程显示结果
                .subscribe(new Observer<List<BloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BloodGlucoseEntity> bloodGlucoseEntities) {
                        arrayList.add(bloodGlucoseEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        ChartUtils.createMultiDataSet(MultiDayGlucoseLineChartActivity.this, lineChartMulti, arrayList);
                        switch (intExtra){
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                break;
                        }
                    }
                });

    }

    /**
     * Slot i of each band array holds that band's value for the i-th group from queryAGPValue;
     * these fields are never reset, so slots not written by a load keep 0 or an earlier load's
     * values.
     */
    private float[] agp0=new float[288];
    private float[] agp1=new float[288];
    private float[] agp2=new float[288];
    private float[] agp3=new float[288];
    private float[] agp4=new float[288];
    /**
     * Time of the first reading of each group, attached to every entry at that slot.
     */
    private long[] timeMills=new long[288];
    /**
     * Filled on the worker thread and read by dataLoadComplete on the main thread, which runs only
     * after the DATA_LOAD_RESULT message.
     */
    private ArrayList<Entry> values10 = new ArrayList<>();
    private ArrayList<Entry> values25 = new ArrayList<>();
    private ArrayList<Entry> values50 = new ArrayList<>();
    private ArrayList<Entry> values75 = new ArrayList<>();
    private ArrayList<Entry> values90 = new ArrayList<>();
    private static final int DATA_LOAD_START = 1;
    private static final int DATA_LOAD_RESULT = 2;
    private static final int DATA_LOAD_ERROR = 3;
    /**
     * Built while the activity is constructed, so its messages are handled on that thread's
     * looper, which lets the worker thread drive dialogs and chart updates.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case DATA_LOAD_START:
                promptDialog.showLoading("加载中...");
                break;
            case DATA_LOAD_RESULT:
                dataLoadComplete(lineChartMulti);
                promptDialog.showInfo("加载完成");
                break;
            case DATA_LOAD_ERROR:
                promptDialog.showError("加载失败");
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * Requires at least five stored dates; with fewer the chart only shows the no-data text. The
     * date query runs on the calling thread.
     */
    private void initAGP(final LineChart chart) {
        List<QDate> qDates = DBManager.getInstance().queryAllDate(settingManager.getBleName());
        if (qDates == null || qDates.size() < 5) {
            chart.setNoDataText("需连续使用超过5天才可显示AGP！");
            chart.invalidate();
            return;
        }
        ChartUtils.initAGPLineChart(this,chart, 25, 0);
        chart.setTouchEnabled(false);
        handler.sendEmptyMessage(DATA_LOAD_START);
        // Band values are treated as mmol/L and converted with mmol2mg only when the chosen unit
        // is mg/dL.
        final boolean isMgDl = settingManager.getGlucoseUnit().equals("mg/dL");
        // Cleared on the main thread before the worker starts, so a repeat load does not append to
        // old points.
        values10.clear();
        values25.clear();
        values50.clear();
        values75.clear();
        values90.clear();
        // Template that is cloned for every point instead of constructing each Entry separately.
        final Entry entry = new Entry();
        new Thread(() -> {
            try {
                List<List<AGPData>> qDateList = DBManager.getInstance().queryAGPValue(settingManager.getBleName());
                // Returns without posting a message, so the loading dialog from DATA_LOAD_START is
                // left showing.
                if (qDateList == null || qDateList.isEmpty()) {
                    return;
                }
                final long time = System.currentTimeMillis();
                for (int i = 0; i < qDateList.size(); i++) {
                    List<AGPData> agpDataList = qDateList.get(i);
                    // Each group yields five band values; a group that yields null or any count
                    // other than five is skipped and leaves its slot unchanged.
                    float[] values = Tools.sixDivision1(agpDataList);
                    if (values==null||values.length!=5){
                        continue;
                    }
                    LogUtil.i("qDates.size:" + qDateList.size()+"  values[0]:"+values[0]+"  values[1]:"+values[1]+"  values[2]:"+values[2]+"  values[3]:"+values[3]+"  values[4]:"+values[4]);
                    // More than 288 groups would overrun these arrays; the exception reaches the
                    // catch and posts DATA_LOAD_ERROR.
                    agp0[i]=values[0];
                    agp1[i]=values[1];
                    agp2[i]=values[2];
                    agp3[i]=values[3];
                    agp4[i]=values[4];
                    this.timeMills[i]=agpDataList.get(0).getTimeMills();
                }
                // Each whole band array goes through getAGPFunction; the loop below reads indexes
                // 0 to 287 of each result.
                float[] agpFunction1 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp0);
                float[] agpFunction2 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp1);
                float[] agpFunction3 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp2);
                float[] agpFunction4= NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp3);
                float[] agpFunction5 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp4);

                // x is the slot index and y the band value, converted when needed; for example
                // slot 0 with a 50% value of 6.0 and mmol/L chosen becomes the point (0, 6.0)
                // carrying timeMills[0] as data.
                for (int i=0;i<288;++i){
                    float agp_10 = agpFunction1[i];
                    float agp_25 = agpFunction2[i];
                    float agp_50 = agpFunction3[i];
                    float agp_75 = agpFunction4[i];
                    float agp_90 = agpFunction5[i];
                    long date = timeMills[i];
                    LogUtil.e("处理后的血糖数据 date:"+DateUtil.getHMTime(date)+" agp_10:"+agp_10+" agp_25:"+agp_25+" agp_50:"+agp_50+" agp_75:"+agp_75+" agp_90:"+agp_90);
                    Entry entry10 = entry.clone();
                    entry10.setX(i);
                    entry10.setY(isMgDl ? Tools.mmol2mg(agp_10) : agp_10);
                    entry10.setData(date);
                    values10.add(entry10);
                    Entry entry25 = entry.clone();
                    entry25.setX(i);
                    entry25.setY(isMgDl ? Tools.mmol2mg(agp_25) : agp_25);
                    entry25.setData(date);
                    values25.add(entry25);

                    Entry entry50 = entry.clone();
                    entry50.setX(i);
                    entry50.setY(isMgDl ? Tools.mmol2mg(agp_50) : agp_50);
                    entry50.setData(date);
                    values50.add(entry50);

                    Entry entry75 = entry.clone();
                    entry75.setX(i);
                    entry75.setY(isMgDl ? Tools.mmol2mg(agp_75) : agp_75);
                    entry75.setData(date);
                    values75.add(entry75);

                    Entry entry90 = entry.clone();
                    entry90.setX(i);
                    entry90.setY(isMgDl ? Tools.mmol2mg(agp_90) : agp_90);
                    entry90.setData(date);
                    values90.add(entry90);

                }
                LogUtil.e("时间间隔33333:" + (System.currentTimeMillis() - time));
                handler.sendEmptyMessage(DATA_LOAD_RESULT);
            } catch (Exception e) {
                LogUtil.e("e-->" + e.getMessage());
                handler.sendEmptyMessage(DATA_LOAD_ERROR);
            }
        }).start();
    }

    /**
     * Runs on the main thread from the handler; each band gets its own label, colour and final
     * index from 1 to 5 in the call to createMultiLineChartSet.
     */
    private void dataLoadComplete(LineChart chart) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(ChartUtils.createMultiLineChartSet(this, chart, values10, "10%", Color.parseColor("#F80303"), false, 1));
        dataSets.add(ChartUtils.createMultiLineChartSet(this, chart, values25, "25%", Color.parseColor("#9A3535"), false, 2));
        dataSets.add(ChartUtils.createMultiLineChartSet(this, chart, values50, "50%", Color.parseColor("#15B7E1"), false, 3));
        dataSets.add(ChartUtils.createMultiLineChartSet(this, chart, values75, "75%", Color.parseColor("#1E1A1B"), false, 4));
        dataSets.add(ChartUtils.
                createMultiLineChartSet(this, chart, values90, "90%", Color.parseColor("#228B20"), false, 5));

        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a dialog still open when the activity leaves the screen; queries already running
        // are not stopped and may still deliver results.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }
}
