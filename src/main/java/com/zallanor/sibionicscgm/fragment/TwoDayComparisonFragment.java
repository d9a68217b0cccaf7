/*
 * Compares yesterday and today for one sensor. A worker thread reads both days' glucose readings
 * and seven kinds of logged events from DBManager, computes per-day figures with calcThreeIndex,
 * and hands results to handleMessage as numbered messages. Message 48 fills the first value row,
 * pie chart and date label (yesterday), 49 the second set (today), 38 and 40 drive the loading
 * dialog, and 39 delivers the raw lists for the line chart and the event list. init must run first
 * because it builds the charts and the adapter that message 39 refreshes, and an
 * "UPDATE_TWO_DAY_EVENT" string on EventBus reruns the load without the dialog.
 */
package com.zallanor.sibionicscgm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.adapter.TwoDayEventAdapter;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.WaveBean;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoDayComparisonFragment extends BaseFragment {
    @BindView(R.id.tvValue1)
    TextView tvValue1;
    @BindView(R.id.tvUnit1)
    TextView tvUnit1;
    @BindView(R.id.tvValue2)
    TextView tvValue2;
    @BindView(R.id.tvUnit2)
    TextView tvUnit2;
    @BindView(R.id.tvValue3)
    TextView tvValue3;
    @BindView(R.id.tvUnit3)
    TextView tvUnit3;
    @BindView(R.id.tvValue4)
    TextView tvValue4;
    @BindView(R.id.tvUnit4)
    TextView tvUnit4;
    @BindView(R.id.tvValue5)
    TextView tvValue5;
    @BindView(R.id.tvUnit5)
    TextView tvUnit5;
    @BindView(R.id.tvValue6)
    TextView tvValue6;
    @BindView(R.id.tvUnit6)
    TextView tvUnit6;
    @BindView(R.id.tvDayPre)
    TextView tvDayPre;
    @BindView(R.id.tvDayPre1)
    TextView tvDayPre1;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.pieChart1)
    PieChart pieChart1;
    @BindView(R.id.lineChartTwo)
    LineChart lineChartTwo;
    @BindView(R.id.rcvEvent)
    RecyclerView rcvEvent;

    /**
     * Built in init over recordList; handleMessage refills recordList in place instead of
     * replacing it, so the list object passed here is the one that changes.
     */
    private TwoDayEventAdapter adapter;
    /**
     * Message 39 fills this with the loader thread's [yesterday, today] readings and draws them.
     */
    private List<List<BloodGlucoseEntity>> arrayList = new ArrayList<>();
    /**
     * Outer index is the event type in the order dataLoad adds them (MEAL, SPORT, MEDICINE,
     * INSULIN, SLEEP, HEATH, FIGURE), the middle index is the day (0 yesterday, 1 today), and the
     * inner list holds that day's records.
     */
    private List<List<List<RecordEventEntity>>> recordList = new ArrayList<>();
    private String bleName, bgUnit;
    /**
     * Bounds for the low / in-range / high counts in calcThreeIndex, re-read from settings on
     * every load.
     */
    private float lowValue, highValue;
    private long lastTimeMills;
    /**
     * Controls whether messages 38, 39 and 40 show the dialog; updateEvent sets it to false and
     * nothing here sets it back, so every reload after the first EventBus update is silent.
     */
    private boolean isShowUser = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_day_comparison;
    }

    @Override
    protected void init() {
        // Registered before the first load so a later update string can trigger a reload.
        EventBus.getDefault().register(this);
        ChartUtils.initPeiChart(getContext(),pieChart);
        ChartUtils.initPeiChart(getContext(),pieChart1);
        lineChartTwo.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        ChartUtils.initTwoLineChart(getContext(),7,lineChartTwo,25,0,true);
        lineChartTwo.setDrawColorBackground(true);//是否绘制背景颜色
        rcvEvent.setHasFixedSize(true);
        rcvEvent.setNestedScrollingEnabled(false);
        rcvEvent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TwoDayEventAdapter(getContext(), recordList);
        rcvEvent.setAdapter(adapter);

        dataLoad();
    }


    private void dataLoad() {
        // Settings are read on the calling thread before the worker starts, so the worker and
        // calcThreeIndex use these values for the whole load.
        bleName = settingManager.getBleName();
        lowValue = settingManager.getDefaultLow();
        highValue = settingManager.getDefaultHigh();
        bgUnit = settingManager.getGlucoseUnit();
        tvUnit1.setText(bgUnit);
        tvUnit2.setText(bgUnit);
        tvUnit3.setText(bgUnit);
        tvUnit4.setText(bgUnit);
        tvUnit5.setText(bgUnit);
        tvUnit6.setText(bgUnit);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<List<BloodGlucoseEntity>> bgLists = new ArrayList<>();
                    List<List<List<RecordEventEntity>>> eventLists = new ArrayList<>();
                    // Cleared for each load so the MAG reference can only come from a day read in
                    // this load, not from an earlier one.
                    lastDataList = new ArrayList<>();
                    //计算日期
                    long todayMills = DailyGlucoseFragment.currentTime;
                    // One day is 86,400,000 ms, so yesterdayMills is the same time of day, one day
                    // before DailyGlucoseFragment.currentTime.
                    long yesterdayMills = todayMills - 24 * 60 * 60 * 1000;//获取昨天
                    //查询数据库
                    List<BloodGlucoseEntity> listDateBG1 = DBManager.getInstance().queryGlucoseByDay(bleName, yesterdayMills);
                    List<BloodGlucoseEntity> listDateBG2 = DBManager.getInstance().queryGlucoseByDay(bleName, todayMills);
                    // A null from either query ends the thread with no message at all: no loading
                    // dialog, no error, and the views keep their old contents. Empty lists pass
                    // and give all-zero figures.
                    if (listDateBG1 == null || listDateBG2 == null) {
                        return;
                    }
                    mHandler.sendEmptyMessage(38);
                    bgLists.add(listDateBG1);
                    // Yesterday must be computed before today: calcThreeIndex can leave a full
                    // 288-reading day in lastDataList, and today's MAG is measured against it.
                    float[] valueCounts1 = calcThreeIndex(yesterdayMills, listDateBG1);
                    Message msgTwo1 = mHandler.obtainMessage(48);
                    msgTwo1.obj = valueCounts1;
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("timeMills1", yesterdayMills);
                    msgTwo1.setData(bundle1);
                    mHandler.sendMessage(msgTwo1);
                    bgLists.add(listDateBG2);
                    float[] valueCounts2 = calcThreeIndex(todayMills, listDateBG2);
                    Message msgTwo2 = mHandler.obtainMessage(49);
                    msgTwo2.obj = valueCounts2;
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("timeMills2", todayMills);
                    msgTwo2.setData(bundle2);
                    mHandler.sendMessage(msgTwo2);
                    //加载事件数据
                    String dateStr1, dateStr2;
                    dateStr1 = DateUtil.timestampToDateYYMMDD_HHMM(yesterdayMills);
                    // yesterdayMills + 86,400,000 equals todayMills, so dateStr2 and dateStr3
                    // format the same instant; each pair bounds one day for queryRecordData.
                    dateStr2 = DateUtil.timestampToDateYYMMDD_HHMM(yesterdayMills + 86400000L);
                    String dateStr3, dateStr4;
                    dateStr3 = DateUtil.timestampToDateYYMMDD_HHMM(todayMills);
                    dateStr4 = DateUtil.timestampToDateYYMMDD_HHMM(todayMills +86400000L);
                    // Each of the seven lists holds [yesterday, today] records for one event type,
                    // and the order they are appended sets the row order of recordList.
                    List<List<RecordEventEntity>> list = new ArrayList<>();
                    list.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.MEAL.getName(),dateStr1, dateStr2));
                    list.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.MEAL.getName(),dateStr3, dateStr4));
                    eventLists.add(list);

                    List<List<RecordEventEntity>> list2 = new ArrayList<>();
                    list2.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.SPORT.getName(),dateStr1, dateStr2));
                    list2.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.SPORT.getName(),dateStr3, dateStr4));
                    eventLists.add(list2);
                    List<List<RecordEventEntity>> list3 = new ArrayList<>();
                    list3.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.MEDICINE.getName(),dateStr1, dateStr2));
                    list3.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.MEDICINE.getName(),dateStr3, dateStr4));
                    eventLists.add(list3);
                    List<List<RecordEventEntity>> list4 = new ArrayList<>();
                    list4.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.INSULIN.getName(),dateStr1, dateStr2));
                    list4.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.INSULIN.getName(),dateStr3, dateStr4));
                    eventLists.add(list4);
                    List<List<RecordEventEntity>> list5 = new ArrayList<>();
                    list5.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.SLEEP.getName(),dateStr1, dateStr2));
                    list5.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.SLEEP.getName(),dateStr3, dateStr4));
                    eventLists.add(list5);
                    List<List<RecordEventEntity>> list6 = new ArrayList<>();
                    list6.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.HEATH.getName(),dateStr1, dateStr2));
                    list6.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.HEATH.getName(),dateStr3, dateStr4));
                    eventLists.add(list6);
                    List<List<RecordEventEntity>> list7 = new ArrayList<>();
                    list7.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.FIGURE.getName(),dateStr1, dateStr2));
                    list7.add(DBManager.getInstance().queryRecordData(EventRecordProgressView.EventName.FIGURE.getName(),dateStr3, dateStr4));
                    eventLists.add(list7);
                    // The worker never touches the fields; both lists go to the main thread in one
                    // message, and handleMessage copies them there.
                    Message msgDone = mHandler.obtainMessage(39);
                    msgDone.obj = new Object[]{bgLists, eventLists};
                    mHandler.sendMessage(msgDone);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(40);
                }
            }
        }).start();
    }

    /**
     * Reset on each load. It holds the most recent complete 288-sample day, which serves as the MAG
     * reference.
     */
    private List<BloodGlucoseEntity> lastDataList = new ArrayList<>();

    /**
     * Returns seven floats: [mean glucose from getDayMBG, MAGE, MAG, in-range count, high count,
     * low count, timeMills]. A null or empty list gives all zeros plus timeMills. The glucose
     * figures are converted with mmol2mg only at the end, so they are handled as mmol/L until
     * then.
     */
    private float[] calcThreeIndex(long timeMills, List<BloodGlucoseEntity> list) {
        //计算3个指标
        if (list == null || list.isEmpty()) {
            return new float[]{0, 0, 0, 0, 0, 0, timeMills};
        }
        float mbg = DBManager.getInstance().getDayMBG(bleName, timeMills);
        List<WaveBean> waveList = new ArrayList<>();
        // Starting trend is -1 when the first reading is positive, so the first fall records a
        // peak. For readings 5, 7, 6, 8: at 7→6 the trend flips to 1 and (1, 7) is stored as a
        // peak; at 6→8 it flips to -1 and (2, 6) is stored as a trough.
        int lastTrend = list.get(0).getGlucoseValue() > 0 ? -1 : 1;
        float sumValue = 0f;
        int inRangeCount = 0;//正常范围内出现的次数
        int highCount = 0;//超过正常值上限的次数
        int lowCount = 0;//低于正常值下限的次数
        for (int i = 0; i < list.size(); i++) {
            //统计数量
            float value = list.get(i).getGlucoseValue();
            // Readings outside 2.2–25 are left out of all three counts. With low 3.9 and high
            // 10.0, a reading of 12 counts as high, 3.9 and 10.0 count as in range, and 2.0 is not
            // counted.
            if (value >= 2.2 && value <= 25) {
                if (value < lowValue) {
                    lowCount++;
                } else if (value >= lowValue && value <= highValue) {
                    inRangeCount++;
                } else {
                    highCount++;
                }
            }
            //计算MAG
            if (lastDataList.isEmpty() && list.size() == 288) {//当24小时完整时计算
                // The first list of exactly 288 readings in this load becomes the reference day.
                lastDataList = list;
            }
            if (lastDataList.size() == 288 && list.size() == 288) {//24小时完整时计算
                // Sums sample-by-sample absolute differences between this day and the reference,
                // matched by index, so both lists must have the same length of 288.
                sumValue += Math.abs(list.get(i).getGlucoseValue() - lastDataList.get(i).getGlucoseValue());//当前减去相邻一天
            }
            //计算波动幅度
            if (i < list.size() - 1) {
                float nextValue = list.get(i + 1).getGlucoseValue();
                float currentValue = list.get(i).getGlucoseValue();
                // A product above zero means the series now moves against lastTrend, so the
                // current reading is a turning point; equal neighbours give zero and record
                // nothing.
                if ((nextValue - currentValue) * lastTrend > 0) {
                    lastTrend *= -1;
                    if (lastTrend == 1) {
                        waveList.add(new WaveBean(1, currentValue));
                    } else {
                        waveList.add(new WaveBean(2, currentValue));
                    }
                }
            }
        }
        float valueMAG = 0;
        if (lastDataList.size() == 288 && list.size() == 288) {//24小时完整时计算
            // After a full day is measured it becomes the reference for the next call; MAG is the
            // mean of the 288 absolute differences.
            lastDataList = list;
            valueMAG = sumValue / 288;
        }
        //计算波动幅度
        double stev = Tools.getStev(list, mbg);
        int lastFlag = 0;
        int countOfSumW = 0;
        double sumOfSumW = 0;
        for (int i = 0; i < waveList.size() - 1; i++) {
            float value1 = waveList.get(i).getValue();
            float value2 = waveList.get(i + 1).getValue();
            WaveBean bean1 = waveList.get(i);
            WaveBean bean2 = waveList.get(i + 1);
            float diff = Math.abs(value1 - value2);
            // Flags alternate between peak (1) and trough (2), so value3 is -1 for a
            // peak-to-trough fall and +1 for a trough-to-peak rise, and never 0.
            int value3 = bean1.getFlag() - bean2.getFlag();
            if (diff > stev) {
                // The first swing above stev fixes the direction; after that only swings in that
                // same direction are summed. With turning points 7 (peak), 6 (trough), 9 (peak)
                // and stev 0.5, the fall of 1 sets the direction, the rise of 3 is skipped, and
                // MAGE is 1.
                if (lastFlag == 0) {
                    lastFlag = value3;
                }
                if (lastFlag == value3) {
                    sumOfSumW += diff;
                    countOfSumW++;
                }
            }

        }
        // With no qualifying swing, countOfSumW is 0 and MAGE stays 0.
        float MAGE = countOfSumW == 0 ? 0 : (float) (sumOfSumW / (countOfSumW * 1.0f));
        // Only the three glucose figures are converted; the counts and timeMills stay as they are.
        if (settingManager.getGlucoseUnit().equals("mg/dL")) {
            mbg = Tools.mmol2mg(mbg);
            MAGE = Tools.mmol2mg(MAGE);
            valueMAG = Tools.mmol2mg(valueMAG);
        }
        return new float[]{mbg, MAGE, valueMAG, inRangeCount, highCount, lowCount, timeMills};
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 49:
                float[] valueCounts1 = (float[]) msg.obj;
                String value1, value2, value3;
                // A zero figure is shown as "--", so an empty day and a true zero MAG or MAGE look
                // the same.
                if (valueCounts1[0] == 0) {
                    value1 = "--";
                } else {
                    value1 = Tools.get1point(valueCounts1[0]);
                }
                if (valueCounts1[1] == 0) {
                    value2 = "--";
                } else {
                    value2 = Tools.get1point(valueCounts1[1]);
                }
                if (valueCounts1[2] == 0) {
                    value3 = "--";
                } else {
                    value3 = Tools.get1point(valueCounts1[2]);
                }
                tvValue4.setText(value1);
                tvValue5.setText(value2);
                tvValue6.setText(value3);
                // Slices are passed in the order in-range, high, low, matching indices 3–5 of the
                // array from calcThreeIndex.
                ChartUtils.setPieChartData(pieChart1, new float[]{valueCounts1[3], valueCounts1[4], valueCounts1[5]});
                Bundle data1 = msg.getData();
                // The bundle key must match the one the worker sets for message 49 ("timeMills2");
                // a missing key would give 0.
                long timeMills1 = data1.getLong("timeMills2");
                String dayOfWeek = DateUtil.timeStamp2Date(timeMills1, "yyyy年MM月dd日");
                tvDayPre1.setText(dayOfWeek);
                break;
            case 48:
                float[] valueCounts2 = (float[]) msg.obj;
                String value4, value5, value6;
                if (valueCounts2[0] == 0) {
                    value4 = "--";
                } else {
                    value4 = Tools.get1point(valueCounts2[0]);
                }
                if (valueCounts2[1] == 0) {
                    value5 = "--";
                } else {
                    value5 = Tools.get1point(valueCounts2[1]);
                }
                if (valueCounts2[2] == 0) {
                    value6 = "--";
                } else {
                    value6 = Tools.get1point(valueCounts2[2]);
                }
                tvValue1.setText(value4);
                tvValue2.setText(value5);
                tvValue3.setText(value6);
                ChartUtils.setPieChartData(pieChart,  new float[]{valueCounts2[3], valueCounts2[4], valueCounts2[5]});
                Bundle data2 = msg.getData();
                long timeMills2 = data2.getLong("timeMills1");
                String dayOfWeek2 = DateUtil.timeStamp2Date(timeMills2, "yyyy年MM月dd日");
                tvDayPre.setText(dayOfWeek2);
                break;
            case 38://开始显示等待框
                if(isShowUser) promptDialog.showLoading("加载中...");
                break;
            case 39:
                // Message 39 carries the lists the worker has finished filling.
                Object[] results = (Object[]) msg.obj;
                // The lists are cleared and refilled rather than reassigned, so the adapter
                // created in init sees the new records when notified.
                arrayList.clear();
                arrayList.addAll((List<List<BloodGlucoseEntity>>) results[0]);
                recordList.clear();
                recordList.addAll((List<List<List<RecordEventEntity>>>) results[1]);
                ChartUtils.createTwoDataSet(getContext(), lineChartTwo, arrayList);
                adapter.notifyDataSetChanged();
                if(isShowUser) promptDialog.showSuccess("加载完成");
                break;
            case 40:
                if(isShowUser) promptDialog.showError("加载失败");
                break;
            default:
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String event) {
        if (event.equals("UPDATE_TWO_DAY_EVENT")) {
            isShowUser = false;
            dataLoad();
        }
    }


}
