/*
 * Shows glucose readings in a full-screen line chart, either for one day passed in through the
 * intent or for a time range picked from a radio group. init sets the title and the radio
 * listener, then either draws the passed-in day directly or starts the six-hour view. Each radio
 * choice clears the chart and calls loadHour or loadAll. Both loaders set the chart's time type
 * and axes on the main thread, query readings on an io thread, and draw the result back on the
 * main thread. The disposable field holds whichever query is current, so a newer query or
 * onDestroy cancels the older one.
 */
package com.zallanor.sibionicscgm.activity;

import android.content.res.Configuration;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseActivity;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.MonitorUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CurveFullScreenActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.char_view)
    LineChart mChart;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_multiDay)
    RadioGroup radioGroup;

    @BindView(R.id.rb_0)
    RadioButton rb_0;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;

    /**
     * Subscription of the most recent chart query. Both loaders replace it in onSubscribe and
     * onDestroy disposes it, so a superseded query no longer reaches the chart.
     */
    private Disposable disposable;
    /**
     * Device name read once in init. loadAll queries with it, while loadHour reads the name from
     * settingManager again at query time.
     */
    private String bleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_curve_full_screen;
    }

    @Override
    protected void init() {
        tv_title.setText(R.string.dataDetail);
        radioGroup.setOnCheckedChangeListener(this);
        bleName = settingManager.getBleName();
        // 每日列表放大：只显示传来的这一天
        ArrayList<BloodGlucoseEntity> day = getIntent().getParcelableArrayListExtra("PARAM_SINGLE_LINE");
        // A non-null list means the caller asked for one specific day. The chart is switched to
        // the single-day time type and drawn straight from the extra without a database query, and
        // the early return skips the default six-hour load.
        if (day != null) {
            tv_title.setText(getIntent().getStringExtra("PARAM_SINGLE_LINE_TITLE"));
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
            ChartUtils.initLineChartBackground(this, mChart, 0);
            ChartUtils.initLineChartXYAxis(mChart, 7, 25f, 0f, false, false);
            ChartUtils.setLineChartData(this, mChart, day, false, false);
            return;
        }
        // Without a passed-in day, the screen opens on the same range that rb_0 selects.
        loadHour(1);
    }

    /**
     * Sets the chart up for one recent time window and fills it from the database. dayType 1, 3, 4
     * and 5 pick the six-hour, 24-hour, 48-hour and seven-day time types. Any other value falls
     * back to 24 hours and is rewritten to 3, so MonitorUtil.getHourType receives the matching
     * type; loadHour(2) therefore behaves exactly like loadHour(3), with 7 x-axis labels.
     */
    private void loadHour(int dayType) {
        promptDialog.showLoading("加载中...");
        int xTextCount = 0;
        if (dayType == 1) {
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SIX_HOUR);
            xTextCount = 7;
        } else if (dayType == 3) {
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
            xTextCount = 7;
        } else if (dayType == 4) {
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_FORTY_EIGHT_HOUR);
            xTextCount = 7;
        } else if (dayType == 5) {
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_SEVEN_DAY_HOUR);
            // The seven-day window uses 8 x-axis labels instead of 7.
            xTextCount = 8;
        } else {
            mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NEARLY_TWENTY_FOUR_HOUR);
            xTextCount = 7;
            dayType = 3;
        }
        // Background, axes and limit lines are set before the query starts, so the chart is
        // already in the new mode while the loading prompt is shown.
        ChartUtils.initLineChartBackground(this, mChart, 0);
        ChartUtils.initLineChartXYAxis(mChart, xTextCount, 25f, 0f, false, false);
        mChart.setDrawColorBackground(true);
        mChart.setDrawColorBackgroundAll(true);
        // Dragging is turned off for these fixed-length windows.
        mChart.setDragEnabled(false);
        ChartUtils.createLimitLineChart(this, mChart);

        // getHourType's three values are used by position: start time, end time, and the row limit
        // passed both to the query and to the chart.
        long[] timeArray = MonitorUtil.getHourType(dayType);
        long startTimeMills = timeArray[0];
        long endTimeMills = timeArray[1];
        long limit = timeArray[2];
        Observable.create(new ObservableOnSubscribe<List<BloodGlucoseEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BloodGlucoseEntity>> e) throws Exception {
                // Runs on an io thread. The start, end and limit are captured from the enclosing
                // method as effectively final locals.
                List<BloodGlucoseEntity> list = DBManager.getInstance().queryRecentAllGlucoseDataByBleName(settingManager.getBleName(), startTimeMills, endTimeMills, (int) limit);
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())//在哪个线程处理耗时操作,指定事件消费线程
                .observeOn(AndroidSchedulers.mainThread())//在哪个线程处理响应
                .subscribe(new Observer<List<BloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The previous load's subscription is disposed before it is replaced.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<BloodGlucoseEntity> bloodGlucoseEntities) {
                        // A null or empty result shows a warning and draws no new curve.
                        if (bloodGlucoseEntities == null || bloodGlucoseEntities.isEmpty()) {
                            promptDialog.showWarn("暂无数据");
                        } else {
                            // The limit is passed on as an int point count, and limit <= 72 sets
                            // the boolean handed to setHourLineChartData. For example, a limit of
                            // 72 passes true and a limit of 73 passes false.
                            ChartUtils.setHourLineChartData(CurveFullScreenActivity.this, mChart, bloodGlucoseEntities, (int) limit, startTimeMills, limit <= 72, false);
                            promptDialog.showSuccess("加载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any query failure is shown with the same no-data text as an empty
                        // result.
                        promptDialog.showError("暂无数据");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows every stored reading for the device in ascending time order. X-axis scaling is
     * allowed, and the labels come from each entry's own timestamp rather than from a fixed time
     * window.
     */
    private void loadAll() {
        promptDialog.showLoading("加载中...");
        // Time type NONE is used because the range comes from the data itself; the start and end
        // times are set once the readings arrive.
        mChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.NONE);
        ChartUtils.initLineChartBackground(this, mChart, 0);
        ChartUtils.initLineChartXYAxis(mChart, 7, 25f, 0f, false, false);
        mChart.setDrawColorBackground(true);
        mChart.setDrawColorBackgroundAll(true);
        ChartUtils.createLimitLineChart(this, mChart);
        mChart.setScaleXEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        // Turns an x value into a label by looking up the entry at index value - 1, clamped to the
        // data set's range. With 10 entries, value 0 reads index 0, value 5 reads index 4, and
        // value 12 reads index 9.
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) value;
                try {
                    // Any failure here, such as no line data yet or an entry with no reading
                    // attached, is caught below and gives an empty label.
                    ILineDataSet iLineDataSet = mChart.getLineData().getDataSetByIndex(0);
                    int count = iLineDataSet.getEntryCount();

                    int n = i - 1;
                    if (n < 0) {
                        n = 0;
                    }
                    if (i > count) {
                        n = count - 1;
                    }
                    BloodGlucoseEntity bloodGlucoseEntity = (BloodGlucoseEntity) iLineDataSet.getEntryForIndex(n).getData();
                    // The pattern puts the date on one line and the time of day below it.
                    return DateUtil.timestampToDate(bloodGlucoseEntity.getProcessedTimeMills(), "MM/dd\nHH:mm");
                } catch (Exception e) {

                    return "";
                }
            }
        });

        Observable.create(new ObservableOnSubscribe<List<BloodGlucoseEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BloodGlucoseEntity>> e) throws Exception {
                // Uses the name captured in init, not a fresh read from the settings.
                List<BloodGlucoseEntity> list = DBManager.getInstance().queryAllGlucoseDataByBleNameASC(bleName);
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())//在哪个线程处理耗时操作,指定事件消费线程
                .observeOn(AndroidSchedulers.mainThread())//在哪个线程处理响应
                .subscribe(new Observer<List<BloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<BloodGlucoseEntity> bloodGlucoseEntities) {
                        if (bloodGlucoseEntities == null || bloodGlucoseEntities.isEmpty()) {
                            promptDialog.showWarn("暂无数据");
                        } else {
                            // The list is ascending, so the first reading is the earliest and the last is the
                            // latest. The bounds are set on the main thread before the data reaches the chart.
                            mChart.getViewPortHandler().setStartTimeMillis(bloodGlucoseEntities.get(0).getProcessedTimeMills());
                            mChart.getViewPortHandler().setEndTimeMillis(bloodGlucoseEntities.get(bloodGlucoseEntities.size() - 1).getProcessedTimeMills());
                            ChartUtils.setLineChartData(CurveFullScreenActivity.this, mChart, bloodGlucoseEntities, false, false);
                            promptDialog.showSuccess("加载完成");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        promptDialog.showError("暂无数据");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen closes as soon as a configuration change delivered to it reports portrait
        // orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option first clears the chart's values, so the old curve is not left visible while
        // the new query runs. rb_0 to rb_3 then load dayType 1, 3, 4 and 5, and rb_4 loads all
        // readings.
        switch (checkedId) {
            case R.id.rb_0:
                mChart.clearValues();
                loadHour(1);
                break;
            case R.id.rb_1:
                mChart.clearValues();
                loadHour(3);
                break;
            case R.id.rb_2:
                mChart.clearValues();
                loadHour(4);
                break;
            case R.id.rb_3:
                mChart.clearValues();
                loadHour(5);
                break;
            case R.id.rb_4:
                mChart.clearValues();
                loadAll();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a query that is still running from delivering its result to the chart of
        // a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }


}
