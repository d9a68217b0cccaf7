/*
 * Builds a glucose report screen from the local database for the device whose name
 * `settingManager` holds. `loadData` starts a background read of every recorded day into `lists`,
 * which fills the RecyclerView and the multi-day chart. While that runs, it queries the mean
 * glucose and the above-target and below-target rates on the main thread, then starts a second
 * background read that draws the five percentile curves of the AGP chart. Both RxJava
 * subscriptions are kept in `disposables` so that `onDestroyView` can stop them. The personal-info
 * panel is refilled from settings on each `onResume`.
 */
package com.zallanor.sibionicscgm.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sibionicscgm.adapter.LineChartAdapter;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.AGPData;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.FileUtils;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportAllFragment extends BaseFragment {

    @BindView(R.id.lineChartAgp)
    LineChart lineChartAgp;
    @BindView(R.id.rlNetConnectState)
    RelativeLayout rlNetConnectState;
    @BindView(R.id.rcView)
    RecyclerView rcView;
    @BindView(R.id.lineChartMulti)
    LineChart lineChartMulti;
    @BindView(R.id.tvAvgGlucose)
    TextView tvAvgGlucose;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvMBGAnalysis)
    TextView tvMBGAnalysis;
    @BindView(R.id.tvMBGAdvice)
    TextView tvMBGAdvice;
    @BindView(R.id.tvComplianceRateAnalysis)
    TextView tvComplianceRateAnalysis;
    @BindView(R.id.tvComplianceRateAdvice)
    TextView tvComplianceRateAdvice;
    @BindView(R.id.tvAboveTargetAnalysis)
    TextView tvAboveTargetAnalysis;
    @BindView(R.id.tvAboveTargetAdvice)
    TextView tvAboveTargetAdvice;
    @BindView(R.id.tvBelowTargetAnalysis)
    TextView tvBelowTargetAnalysis;
    @BindView(R.id.tvBelowTargetAdvice)
    TextView tvBelowTargetAdvice;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCourseOfDisease)
    TextView tvCourseOfDisease;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvBMI)
    TextView tvBMI;

    //adapter
    private LineChartAdapter linechartAdapter;
    /**
     * Only chooses which toast text the AGP `onComplete` shows; the refresh click sets it and
     * nothing in this class clears it.
     */
    private boolean isRefreshed = false;
    /**
     * One inner list per recorded day, in the order `queryAllDate` returns the dates. The same
     * object is given to the adapter at construction and to `createMultiDataSet`, so it must be
     * cleared and refilled in place, never replaced.
     */
    private List<List<BloodGlucoseEntity>> lists = new ArrayList<>();
    //Glucose exposure value
    private double glucoseExposeValue;
    //Decile wave number
    private double waveTenthDigit;
    //Quartile wave number
    private double waveFourDigit;
    //Low blood sugar risk
    private double lowGlucoseRisk;
    //loading
    public Dialog loadingDialog;
    /**
     * The next free slot in the `agp` arrays, which is also the x value of the next AGP point.
     * After a full AGP load it equals the number of emitted time slots, and the averages in the
     * AGP `onComplete` divide by it.
     */
    private int index = 0;
    /**
     * Per-slot copies of the five percentile values. Writes go to `agpN[index]`, so more than 288
     * emitted slots would throw `ArrayIndexOutOfBoundsException` inside `onNext`.
     */
    private float[] agp0 = new float[288];
    private float[] agp1 = new float[288];
    private float[] agp2 = new float[288];
    private float[] agp3 = new float[288];
    private float[] agp4 = new float[288];
    /**
     * Holds both subscriptions made by `loadData`, so clearing it in `onDestroyView` stops any
     * background read that is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_all;
    }

    @Override
    protected void onNetStatus(int status) {
    }

    @Override
    protected void init() {
        ChartUtils.initMultiLineChart(mActivity, 7, lineChartMulti, 25f, 0f, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setAutoMeasureEnabled(true);
        rcView.setHasFixedSize(true);
        rcView.setNestedScrollingEnabled(false);
        rcView.setLayoutManager(manager);
        rcView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));

        // Created before `loadData` runs, because `loadLineChartAdapter` shows this dialog
        // straight away.
        loadingDialog = LoadingDialog.createLoadingDialog(getContext(), "加载中...");

        // Not attached to `rcView` here. It is attached only in the day-list `onComplete`, once
        // `lists` holds every day.
        linechartAdapter = new LineChartAdapter(getActivity(), lists);

        loadData();
    }

    /**
     * Both Observables started here run at the same time and finish in either order. The
     * statistics in between are read synchronously on the main thread. The loading dialog follows
     * only the day-list load, not the AGP load.
     */
    private void loadData() {
        FileUtils.saveLogFile("Before report   " + DateUtil.timestampToDateYYMMDDHHMMSS_SSS(System.currentTimeMillis()));
        loadLineChartAdapter();

        //平均血糖
        float avgGlucose = DBManager.getInstance().getMBG(settingManager.getBleName());
        tvAvgGlucose.setText(getContext().getString(R.string.averageGlucose) + ": " + Tools.getGlucoseValue(avgGlucose, settingManager));
        //血糖总体分析
        Utils.setTotalMBGAnalysisAdvice(getContext(), avgGlucose, tvMBGAnalysis, tvMBGAdvice);

        //达标率
        double above = DBManager.getInstance().getGreaterRate(settingManager.getDefaultHigh(), settingManager.getBleName());
        double below = DBManager.getInstance().getLowerRate(settingManager.getDefaultLow(), settingManager.getBleName());
        // Whatever is neither above nor below target counts as in range. For example, above 0.20
        // and below 0.05 give 0.75, which is passed to the title format as 75.0. `Locale.ENGLISH`
        // keeps a dot as the decimal separator.
        double reachingTheStandardRate = 1 - above - below;
        tvTitle1.setText(String.format(Locale.ENGLISH,getString(R.string.complianceRateTitle), reachingTheStandardRate * 100));
        Utils.setReachingTheStandardAnalysisAdvice(getContext(), reachingTheStandardRate, tvComplianceRateAnalysis, tvComplianceRateAdvice);

        //超过目标
        tvTitle2.setText(String.format(Locale.ENGLISH,getString(R.string.aboveTargetTitle), above * 100));
        Utils.setAboveTargetAnalysisAdvice(getContext(), above, tvAboveTargetAnalysis, tvAboveTargetAdvice);

        //低于目标
        tvTitle3.setText(String.format(Locale.ENGLISH,getString(R.string.belowTargetTitle), below * 100));
        Utils.setBelowTargetAnalysisAdvice(getContext(), below, tvBelowTargetAnalysis, tvBelowTargetAdvice);

        //绘制AGP图
        initAGP(lineChartAgp);

    }

    private void initAGP(LineChart lineChartAgp) {
        // Resets the accumulators so that a refresh starts from zero instead of adding to the
        // previous run's sums.
        index = 0;
        glucoseExposeValue = 0;
        waveTenthDigit = 0;
        waveFourDigit = 0;
        lowGlucoseRisk = 0;
        List<QDate> list = DBManager.getInstance().queryAllDate(settingManager.getBleName());
        // With fewer than five recorded dates, the chart only shows its no-data text. No dataset
        // is set, and the statistics stay at zero.
        if (list == null || list.size() < 5) {
            lineChartAgp.setNoDataText("需连续使用超过5天才可显示AGP！");
            lineChartAgp.invalidate();
            return;
        }

        ChartUtils.initAGPLineChart(getContext(), lineChartAgp, 25f, 0f);

        List<Entry> values10 = new ArrayList<>();
        List<Entry> values25 = new ArrayList<>();
        List<Entry> values50 = new ArrayList<>();
        List<Entry> values75 = new ArrayList<>();
        List<Entry> values90 = new ArrayList<>();
        // A blank template; each point below is a clone of it with its own x, y and timestamp.
        Entry entry = new Entry();
        Observable.create((ObservableOnSubscribe<List<AGPData>>) emitter -> {

            List<List<AGPData>> data = DBManager.getInstance().queryAGPValue(settingManager.getBleName());

            // When the query returns null or an empty list, neither `onNext` nor `onComplete` is
            // emitted. The chart is then left as initialised, with no data and no toast.
            if(data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    // Each element of `data` is reduced by `Tools.sixDivision` to one list for a
                    // single time slot. Null or empty results are skipped, so they take no `index`
                    // slot.
                    List<AGPData> glucoseValues = Tools.sixDivision(data.get(i));
                    if(glucoseValues != null && !glucoseValues.isEmpty()){
                        emitter.onNext(glucoseValues);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AGPData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(List<AGPData> glucoseValues) {
                //AGP
                long timeMills = glucoseValues.get(0).getTimeMills();
                float h0 = glucoseValues.get(0).getGlucoseValue();
                float h1 = glucoseValues.get(1).getGlucoseValue();
                float h2 = glucoseValues.get(2).getGlucoseValue();
                float h3 = glucoseValues.get(3).getGlucoseValue();
                float h4 = glucoseValues.get(4).getGlucoseValue();

                //葡萄糖暴露率
                glucoseExposeValue += (Math.abs(h2 - 0f) * 5);

                //十分位数波数
                waveTenthDigit += Math.abs(h4 - h0);

                //四分位数波数
                waveFourDigit += Math.abs(h3 - h1);

                //低血糖风险
                lowGlucoseRisk += Math.abs(h0 - settingManager.getDefaultLow()) * 5;

                agp0[index] = h0;
                agp1[index] = h1;
                agp2[index] = h2;
                agp3[index] = h3;
                agp4[index] = h4;

                // Only the plotted y values are converted to mg/dL. The `agp` arrays and the sums
                // keep the values as read from the database.
                boolean isUnitMg = settingManager.getGlucoseUnit().equals("mg/dL");

                Entry dataSet10 = (Entry) entry.clone();
                dataSet10.setX(index);
                dataSet10.setY(isUnitMg ? Tools.mmol2mg(h0) : h0);
                dataSet10.setData(timeMills);
                values10.add(dataSet10);

                Entry dataSet25 = (Entry) entry.clone();
                dataSet25.setX(index);
                dataSet25.setY(isUnitMg ? Tools.mmol2mg(h1) : h1);
                dataSet25.setData(timeMills);
                values25.add(dataSet25);

                Entry dataSet50 = (Entry) entry.clone();
                dataSet50.setX(index);
                dataSet50.setY(isUnitMg ? Tools.mmol2mg(h2) : h2);
                dataSet50.setData(timeMills);
                values50.add(dataSet50);

                Entry dataSet75 = (Entry) entry.clone();
                dataSet75.setX(index);
                dataSet75.setY(isUnitMg ? Tools.mmol2mg(h3) : h3);
                dataSet75.setData(timeMills);
                values75.add(dataSet75);

                Entry dataSet90 = (Entry) entry.clone();
                dataSet90.setX(index);
                dataSet90.setY(isUnitMg ? Tools.mmol2mg(h4) : h4);
                dataSet90.setData(timeMills);
                values90.add(dataSet90);

                index++;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

                glucoseExposeValue /= 24;
                // `Math.max(1, index)` stops a division by zero when no slot was emitted, which
                // leaves the sums at 0 instead of NaN.
                waveTenthDigit /= Math.max(1, index);
                waveFourDigit /= Math.max(1, index);
                lowGlucoseRisk /= 24;
                List<ILineDataSet> dataSets = new ArrayList<>();

                // The sets are added from lowest to highest percentile, in the same order as `h0`
                // to `h4`.
                LineDataSet lineDataSet10 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp,
                        values10, "10%", Color.parseColor("#F80303"), false, 1);
                dataSets.add(lineDataSet10);

                LineDataSet lineDataSet25 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp,
                        values25, "25%", Color.parseColor("#9A3535"), false, 2);
                dataSets.add(lineDataSet25);

                LineDataSet lineDataSet50 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp,
                        values50, "50%", Color.parseColor("#15B7E1"), false, 3);
                dataSets.add(lineDataSet50);

                LineDataSet lineDataSet75 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp,
                        values75, "75%", Color.parseColor("#1E1A1B"), false, 4);
                dataSets.add(lineDataSet75);

                LineDataSet lineDataSet90 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp,
                        values90, "90%", Color.parseColor("#228B20"), false, 5);
                dataSets.add(lineDataSet90);

                // Setting the data and calling `invalidate` replaces any curves from an earlier
                // load.
                LineData lineData = new LineData(dataSets);
                lineChartAgp.setData(lineData);
                lineChartAgp.invalidate();

                if(isRefreshed){
                    Toast.makeText(getContext(), "刷新成功！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "加载成功！", Toast.LENGTH_LONG).show();
                }

                FileUtils.saveLogFile("After report ");
            }
        });
    }

    private void loadLineChartAdapter() {
        // Cleared before reloading so that a refresh does not append the same days a second time.
        lists.clear();
        // It is dismissed in onComplete or onError.
        loadingDialog.show();
        Observable.create((ObservableOnSubscribe<List<BloodGlucoseEntity>>) emitter -> {
            String deviceSnc = SettingManager.getInstance().getBleName();
            List<QDate> list = DBManager.getInstance().queryAllDate(deviceSnc);
            // If `queryAllDate` returns null, the exception thrown here is routed by
            // `Observable.create` to `onError`, which then falls through to `onComplete` with an
            // empty `lists`.
            for (int i = 0; i < list.size(); i++) {
                String date = list.get(i).getDate();
                // Each date string is padded to midnight, so `queryGlucoseByDay` receives the
                // start-of-day timestamp.
                long timestamp = DateUtil.dateToTimestamp(date+" 00:00:00");
                List<BloodGlucoseEntity> glucoseValues = DBManager.getInstance().queryGlucoseByDay(deviceSnc, timestamp);
                if (glucoseValues != null) emitter.onNext(glucoseValues);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<BloodGlucoseEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(List<BloodGlucoseEntity> list) {
                // Runs on the main thread, after `observeOn`, so `lists` is only changed on the
                // thread that draws it.
                lists.add(list);
            }

            @Override
            public void onError(Throwable e) {
                // The days that arrived before the error are shown as on completion.
                onComplete();
            }

            @Override
            public void onComplete() {
                // Attaching the adapter here makes the RecyclerView bind all days at once. The
                // chart receives the same `lists`, and the dialog closes only after both have been
                // given the data.
                rcView.setAdapter(linechartAdapter);
                ChartUtils.createMultiDataSet(getContext(), lineChartMulti, lists);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposes any in-flight subscription before the views go away, so no callback writes to
        // unbound views afterwards.
        disposables.clear();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made to the profile elsewhere appear when the user
        // returns to this screen.
        initPersonalInfo();
    }

    private void initPersonalInfo() {
        // Any gender value other than "MALE" shows the second label.
        tvSex.setText("性别：" + (settingManager.getGender().equals("MALE") ? "男" : "女"));
        tvAge.setText("年龄(岁)：" + settingManager.getAge());
        tvType.setText("糖尿病类型：" + settingManager.getDrType());
        tvCourseOfDisease.setText("病程：" + settingManager.getCourseOfDisease());
        tvHeight.setText("身高(cm)：" + settingManager.getHeightCm());
        tvWeight.setText("体重(kg)：" + settingManager.getWeightKg());
        // Weight divided by the square of the height in metres. For example, 70 kg and 175 cm give
        // 70 / 1.75 / 1.75 ≈ 22.857, which is shown as 22.9. Because `/100f` forces float
        // arithmetic, a zero height gives Infinity or NaN rather than an exception.
        double BMI = settingManager.getWeightKg() / (settingManager.getHeightCm()/100f) / (settingManager.getHeightCm()/100f);
        // Rounds to one decimal. `Locale.ENGLISH` writes a dot, so `parseFloat` can read the
        // string back.
        tvBMI.setText("BMI：" + Float.parseFloat(String.format(Locale.ENGLISH,"%.1f", BMI)));
    }

    /**
     * The two scale icons open the same multi-day chart screen, with 0 or 1 as `PARAM_MULTI_LINE`.
     * The network bar opens the system Wi-Fi settings. Refresh marks the load as a refresh,
     * changes the dialog tip, and reruns the whole `loadData` sequence.
     */
    @OnClick({R.id.iv_scale, R.id.iv_scale1, R.id.tvRefresh, R.id.rlNetConnectState})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scale:
                Intent intent1 = new Intent(getContext(), MultiDayGlucoseLineChartActivity.class);
                intent1.putExtra("PARAM_MULTI_LINE", 0);
                startActivity(intent1);
                break;
            case R.id.iv_scale1:
                Intent intent2 = new Intent(getContext(), MultiDayGlucoseLineChartActivity.class);
                intent2.putExtra("PARAM_MULTI_LINE", 1);
                startActivity(intent2);
                break;
            case R.id.rlNetConnectState:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.tvRefresh:
                index = 0;
                isRefreshed = true;
                LoadingDialog.setTipTextView("刷新中...");
                loadData();
                break;
        }
    }
}
