/*
 * Builds a glucose report screen for the device name stored in settings: a multi-day line chart,
 * the average glucose, the compliance, above-target and below-target percentages with analysis
 * text, an HbA1c estimate and an AGP percentile chart. init creates the loading dialog and calls
 * loadData. loadData first starts a background stream that collects one glucose list per stored
 * date, then reads the summary values from DBManager on the calling thread, then starts a second
 * background stream for the AGP chart. Both streams deliver on the main thread and register with
 * one CompositeDisposable, which onDestroyView clears. The refresh button reruns loadData.
 */
package com.zallanor.sibionicscgm.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.MultiDayGlucoseLineChartActivity;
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
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@TargetApi(23)
public class ReportFragment extends BaseFragment {

    @BindView(R.id.rlNetConnectState)
    RelativeLayout rlNetConnectState;
    @BindView(R.id.lineChartMulti)
    LineChart lineChartMulti;
    @BindView(R.id.tvAvgGlucose)
    TextView tvAvgGlucose;
    @BindView(R.id.tvMBGAnalysis)
    TextView tvMBGAnalysis;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvHbA1cValue)
    TextView tvHbA1cValue;
    @BindView(R.id.tvHbA1cSummary)
    TextView tvHbA1cSummary;
    @BindView(R.id.tvHbA1cReason)
    TextView tvHbA1cReason;
    @BindView(R.id.tvHbA1cAdvice)
    TextView tvHbA1cAdvice;
    @BindView(R.id.tvComplianceRateAnalysis)
    TextView tvComplianceRateAnalysis;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvAboveTargetAnalysis)
    TextView tvAboveTargetAnalysis;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvBelowTargetAnalysis)
    TextView tvBelowTargetAnalysis;
    @BindView(R.id.lineChartAgp)
    LineChart lineChartAgp;
    @BindView(R.id.tvMBGAdvice)
    TextView tvMBGAdvice;
    @BindView(R.id.tvComplianceRateAdvice)
    TextView tvComplianceRateAdvice;
    @BindView(R.id.tvAboveTargetAdvice)
    TextView tvAboveTargetAdvice;
    @BindView(R.id.tvBelowTargetAdvice)
    TextView tvBelowTargetAdvice;

    /**
     * Starts false and is set true only by the refresh button and never reset, so every AGP
     * completion after the first refresh shows the refresh toast.
     */
    private boolean isRefreshed = false;
    /**
     * One entry per stored day, in the order queryAllDate returns the dates; cleared at the start
     * of each loadLineChartAdapter call and filled on the main thread.
     */
    private List<List<BloodGlucoseEntity>> lists = new ArrayList<>();
    /**
     * X position for AGP entries, incremented once per emitted percentile group and shared by all
     * five series so their points line up; only the refresh button resets it, and without that
     * reset a second load would continue numbering from where the first ended.
     */
    private int index = 0;
    /**
     * init replaces it on every call and onDestroyView dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * clear disposes both streams but leaves the container usable, so subscriptions added if init
     * runs again on this fragment are not disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void onNetStatus(int status) {

    }

    /**
     * Clearing the subscriptions first stops pending main-thread callbacks from writing to charts
     * and text views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }


    @Override
    protected void init() {
        ChartUtils.initMultiLineChart(getContext(), 7, lineChartMulti,
                25f, 0f, true);
        // Must exist before loadData, because loadLineChartAdapter shows it immediately.
        loadingDialog = LoadingDialog.createLoadingDialog(getContext(), "加载中...");
        loadData();
    }

    /**
     * Steps run in a fixed order: the multi-day stream starts first, so the dialog shows while it
     * queries in the background; the summary queries then run synchronously; initAGP comes last.
     * The dialog is closed by the multi-day stream, or by initAGP when there are no dates; the AGP
     * stream never touches it.
     */
    private void loadData() {
        FileUtils.saveLogFile("Before report ");
        loadLineChartAdapter();
        //平均血糖MBG
        float avgMBG = DBManager.getInstance().getMBG(settingManager.getBleName());
        tvAvgGlucose.setText(getString(R.string.averageGlucose) + ": " + Tools.getGlucoseValue(avgMBG, settingManager));
        Utils.setTotalMBGAnalysisAdvice(getContext(), avgMBG, tvMBGAnalysis, tvMBGAdvice);

        double aboveTarget = DBManager.getInstance().getGreaterRate(settingManager.
                getDefaultHigh(), settingManager.getBleName());
        double belowTarget = DBManager.getInstance().getLowerRate(settingManager.
                getDefaultLow(), settingManager.getBleName());
        // Compliance is whatever is neither above nor below target, e.g. above 0.20 and below 0.05
        // give 0.75, which the title shows as 75 after multiplying by 100; Locale.ENGLISH keeps a
        // dot as the decimal separator in any device language.
        double complianceRate = 1 - aboveTarget - belowTarget;
        //血糖达标率
        tvTitle1.setText(String.format(Locale.ENGLISH,
                getString(R.string.complianceRateTitle), complianceRate * 100));
        Utils.setReachingTheStandardAnalysisAdvice(getContext(), complianceRate, tvComplianceRateAnalysis, tvComplianceRateAdvice);
        //糖尿病高于目标百分比
        tvTitle2.setText(String.format(Locale.ENGLISH, getString(R.string.aboveTargetTitle), aboveTarget * 100));
        Utils.setAboveTargetAnalysisAdvice(getContext(), aboveTarget, tvAboveTargetAnalysis, tvAboveTargetAdvice);
        //糖尿病低于目标百分比
        tvTitle3.setText(String.format(Locale.ENGLISH, getString(R.string.belowTargetTitle), belowTarget * 100));
        Utils.setBelowTargetAnalysisAdvice(getContext(), belowTarget, tvBelowTargetAnalysis, tvBelowTargetAdvice);
        //糖化血红蛋白
        List<String> hbA1c = Utils.getMultiplyDayHbA1cAnalysisAdvice(getContext(), avgMBG);
        tvHbA1cValue.setText(getString(R.string.estimateRate) + hbA1c.get(0));
        String summary = hbA1c.get(1);
        tvHbA1cSummary.setText(summary);
        // The colour comes from comparing the summary with the localized low- and medium-risk
        // strings; any other text falls through to red.
        if (summary.equals(getContext().getString(R.string.analysisLowRisk))) {
            tvHbA1cSummary.setTextColor(getContext().getResources().getColor(R.color.color_green));
        } else if (summary.equals(getContext().getString(R.string.analysisMediumRisk))) {
            tvHbA1cSummary.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
        } else {
            tvHbA1cSummary.setTextColor(getContext().getResources().getColor(R.color.color_red));
        }
        tvHbA1cReason.setText(hbA1c.get(2));
        tvHbA1cAdvice.setText(hbA1c.get(3));
        initAGP(lineChartAgp);
    }

    /**
     * With no stored dates it only closes the dialog. With fewer than five it shows a no-data
     * notice without querying. Otherwise it sets up the chart, fills five series from the
     * background stream and sets them on the chart when the stream completes.
     */
    private void initAGP(LineChart lineChart) {
        List<QDate> dates = DBManager.getInstance().queryAllDate(settingManager.getBleName());
        if (dates == null || dates.isEmpty()) {
            loadingDialog.dismiss();
            return;
        }
        if (dates.size() < 5) {
            lineChart.setNoDataText("需连续使用超过5天才可显示AGP！");
            lineChart.invalidate();
        } else {
            ChartUtils.initAGPLineChart(getContext(), lineChart, 25f, 0f);
            // onNext appends to all five lists together, so they always have equal sizes and share
            // x positions.
            ArrayList<Entry> values10 = new ArrayList<>();
            ArrayList<Entry> values25 = new ArrayList<>();
            ArrayList<Entry> values50 = new ArrayList<>();
            ArrayList<Entry> values75 = new ArrayList<>();
            ArrayList<Entry> values90 = new ArrayList<>();
            Observable.create((ObservableEmitter<List<AGPData>> emitter) -> {
                List<List<AGPData>> time = DBManager.getInstance().queryAGPValue(settingManager.getBleName());
                // Returning without onComplete leaves the stream open, so the chart is never
                // filled and no toast appears.
                if (time == null || time.isEmpty()) {
                    return;
                }
                for (int i = 0; i < time.size(); i++) {
                    // Groups that sixDivision returns as null or empty are skipped; onNext reads
                    // indices 0 to 4, so each group it does yield must hold at least five values.
                    List<AGPData> list = Tools.sixDivision(time.get(i));
                    if (list == null || list.isEmpty()) {
                        continue;
                    }
                    emitter.onNext(list);
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<AGPData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(List<AGPData> list) {
                            // Only the first value's timestamp is kept, and it is attached to all
                            // five entries as entry data.
                            long time = list.get(0).getTimeMills();
                            float s1 = list.get(0).getGlucoseValue();
                            float s2 = list.get(1).getGlucoseValue();
                            float s3 = list.get(2).getGlucoseValue();
                            float s4 = list.get(3).getGlucoseValue();
                            float s5 = list.get(4).getGlucoseValue();
                            index++;
                            // Values are converted only when the configured unit string is exactly
                            // mg/dL; any other setting plots them as stored.
                            if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")) {
                                values10.add(new Entry(index, Tools.mmol2mg(s1), time));
                                values25.add(new Entry(index, Tools.mmol2mg(s2), time));
                                values50.add(new Entry(index, Tools.mmol2mg(s3), time));
                                values75.add(new Entry(index, Tools.mmol2mg(s4), time));
                                values90.add(new Entry(index, Tools.mmol2mg(s5), time));
                            } else {
                                values10.add(new Entry(index, s1, time));
                                values25.add(new Entry(index, s2, time));
                                values50.add(new Entry(index, s3, time));
                                values75.add(new Entry(index, s4, time));
                                values90.add(new Entry(index, s5, time));
                            }
                        }

                        // An error ends the stream with nothing drawn and no toast.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            // Chart data is built only here, after every group has arrived, so the
                            // chart is set and redrawn once per load.
                            ArrayList<ILineDataSet> dataSetList = new ArrayList<>();
                            dataSetList.add(ChartUtils.createMultiLineChartSet(getContext(), lineChart, values10, "10%", Color.parseColor("#F80303"), false, 1));
                            dataSetList.add(ChartUtils.createMultiLineChartSet(getContext(), lineChart, values25, "25%", Color.parseColor("#9A3535"), false, 2));
                            dataSetList.add(ChartUtils.createMultiLineChartSet(getContext(), lineChart, values50, "50%", Color.parseColor("#15B7E1"), false, 3));
                            dataSetList.add(ChartUtils.createMultiLineChartSet(getContext(), lineChart, values75, "75%", Color.parseColor("#1E1A1B"), false, 4));
                            dataSetList.add(ChartUtils.createMultiLineChartSet(getContext(), lineChart, values90, "90%", Color.parseColor("#228B20"), false, 5));
                            LineData data = new LineData(dataSetList);
                            lineChart.setData(data);
                            lineChart.invalidate();
                            if (isRefreshed) {
                                Toast.makeText(getContext(), "刷新成功！", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), "加载成功！", Toast.LENGTH_LONG).show();

                            }
                            FileUtils.saveLogFile("After report ");
                        }
                    });
        }
    }

    /**
     * Collects one glucose list per stored date on an io thread and passes the collected lists to
     * the multi-day chart on the main thread; lists is emptied before subscribing so a refresh
     * does not append to the previous run.
     */
    private void loadLineChartAdapter() {
        lists.clear();
        loadingDialog.show();
        Observable.create((ObservableEmitter<List<BloodGlucoseEntity>> emitter) -> {
            String bleName = SettingManager.getInstance().getBleName();
            List<QDate> dates = DBManager.getInstance().queryAllDate(bleName);
            // With no dates the emitter returns without completing, so onComplete never runs; the
            // dialog is closed here instead.
            if (dates == null || dates.isEmpty()) {
                loadingDialog.dismiss();
                return;
            }
            for (int i = 0; i < dates.size(); i++) {
                // The midnight timestamp of each stored date is the key passed to the per-day
                // query.
                long time = DateUtil.dateToTimestamp(dates.get(i).getDate() + " 00:00:00");
                // queryGlucoseByDay returns null for a day without indexed rows. RxJava 2 rejects null
                // items and would end the stream in onError, so such a day is skipped.
                List<BloodGlucoseEntity> list = DBManager.getInstance().queryGlucoseByDay(bleName, time);
                if (list != null) emitter.onNext(list);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BloodGlucoseEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BloodGlucoseEntity> list) {
                        lists.add(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; the chart keeps whatever it showed
                        // before.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        ChartUtils.createMultiDataSet(getContext(), lineChartMulti, lists);
                        loadingDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.rlNetConnectState, R.id.iv_scale, R.id.iv_scale1, R.id.tvRefresh})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.rlNetConnectState:
                startActivity(new Intent(
                        Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.iv_scale:
                Intent intent = new Intent(getContext(), MultiDayGlucoseLineChartActivity.class);
                // Both scale icons open the same activity and differ only in this extra: 0 here, 1
                // for the other icon.
                intent.putExtra("PARAM_MULTI_LINE", 0);
                startActivity(intent);
                break;
            case R.id.iv_scale1:
                Intent intent1 = new Intent(getContext(), MultiDayGlucoseLineChartActivity.class);
                intent1.putExtra("PARAM_MULTI_LINE", 1);
                startActivity(intent1);
                break;
            case R.id.tvRefresh:
                // Resetting index restarts AGP x positions at zero for the new series. isRefreshed
                // switches the completion toast to the refresh message, and the dialog text
                // changes before loadData shows the dialog again.
                index = 0;
                isRefreshed = true;
                LoadingDialog.setTipTextView("刷新中...");
                loadData();
                break;
        }
    }
}
