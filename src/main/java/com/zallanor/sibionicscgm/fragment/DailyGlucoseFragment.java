/*
 * Shows one day of stored glucose readings for the current device as a line chart, with a strip of
 * recorded events beneath it and week, month and day labels for the chosen date. Setup picks the
 * day, fills the labels and starts a load. Each load runs its database queries on a new thread and
 * reports back through numbered handler messages, which drive the loading dialog and the redraw on
 * the main thread. A generation counter guarded by a lock lets only the newest load publish its
 * lists. Picking a date in the dialog, and certain EventBus strings, start fresh loads for the
 * shared current day.
 */
package com.zallanor.sibionicscgm.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.QDate;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.widget.MultiEventRecordProgressView;
import com.zallanor.sibionicscgm.widget.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyGlucoseFragment extends BaseFragment implements OnCalendarClickListener, SelectDateDialog.OnSelectDateListener {

    /**
     * The selected date in Calendar form: the month is zero-based, so January is 0. These three
     * fields feed the picker dialog and initYMD.
     */
    private int mCurrentSelectYear;
    private int mCurrentSelectMonth;
    private int mCurrentSelectDay;

    @BindView(R.id.lineChartSingle)
    LineChart lineChartSingle;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvMonth)
    TextView tvMonth;

    @BindView(R.id.multiEvent)
    MultiEventRecordProgressView multiEvent;

    /**
     * Whether load progress appears in dialogs. Reloads triggered by the bus clear it, and a date
     * picked by the user sets it again.
     */
    private boolean isShowUser = true;
    /**
     * Position handed back by the date dialog and passed to it on the next open; it stays -1 until
     * the first pick.
     */
    private int mPosition = -1;


    private List<BloodGlucoseEntity> bloodGlucoseEntityList = new ArrayList<>();
    private List<RecordEventEntity> recordEventEntityList = new ArrayList<>();
    private static List<BloodGlucoseEntity> lastDataList = new ArrayList<>();
    private final Object mLoadLock = new Object();
    /**
     * Each initChart call increments this under mLoadLock, and a load thread publishes only if its
     * captured number still matches. If loads 1 and 2 start in turn and load 1 finishes late, it
     * sees 1 != 2 and is dropped without sending any message.
     */
    private int mLoadGeneration;

    /**
     * Midnight of the shown day in milliseconds. Because it is static, every instance of this
     * fragment reads and writes the same value, including other pages held by a pager, and
     * bus-driven reloads use it.
     */
    public static long currentTime;

    @NonNull
    public static Fragment newInstance(String date) {
        DailyGlucoseFragment fragment = new DailyGlucoseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_glucose;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        String deviceMac = settingManager.getBleName();
        lineChartSingle.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        lineChartSingle.setDrawColorBackground(true);
        lineChartSingle.setDrawColorBackgroundAll(true);
        lineChartSingle.setScaleEnabled(false);

        ChartUtils.initLineChartBackground(mActivity, lineChartSingle, 1);

        // If the device has no stored dates, today's date from the device clock is selected and no
        // load starts, so the chart stays empty.
        List<QDate> qDates = DBManager.getInstance().queryAllDate(deviceMac);
        if (qDates == null || qDates.isEmpty()) {
            Calendar instance = Calendar.getInstance();
            mCurrentSelectYear = instance.get(Calendar.YEAR);
            mCurrentSelectMonth = instance.get(Calendar.MONTH);
            mCurrentSelectDay = instance.get(Calendar.DAY_OF_MONTH);
        } else {
            // The date handed in by newInstance, else the last entry of the stored date list, is
            // the day shown first, taken at 00:00:00.
            String date = getArguments() == null ? qDates.get(qDates.size() - 1).getDate() : getArguments().getString("date");
            currentTime = DateUtil.dateToTimestamp(date + " 00:00:00");

            int size = qDates.size();
            // With three or more stored dates, the readings of the second-to-last date are kept in
            // the static lastDataList.
            if (size >= 3) {
                lastDataList = DBManager.getInstance().queryGlucoseByDay(deviceMac, DateUtil.dateToTimestamp(qDates.get(size - 2).getDate() + " 00:00:00"));
            }
            initChart(deviceMac, currentTime);

            mCurrentSelectYear = DateUtil.getDateTime(currentTime, "yyyy");
            // The "MM" field gives 1 to 12, so one is subtracted to match the zero-based month
            // that Calendar and initYMD use.
            mCurrentSelectMonth = DateUtil.getDateTime(currentTime, "MM") - 1;
            mCurrentSelectDay = DateUtil.getDateTime(currentTime, "dd");
        }
        // Both branches end here, and initYMD rebuilds currentTime from the selected year, month
        // and day, replacing the value set above.
        initYMD(mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay);
    }

    /**
     * Clears both lists at once, then loads the given day in the background. If no readings come
     * back, that result is published, the event query is skipped and message 37 is sent. Otherwise
     * events from this midnight to the next are fetched and message 35 is sent, and any exception
     * sends message 36.
     */
    private void initChart(final String deviceMac, final long timestamp) {
        final int generation;
        synchronized (mLoadLock) {
            generation = ++mLoadGeneration;
        }
        if (bloodGlucoseEntityList != null) {
            bloodGlucoseEntityList.clear();
        }
        if (recordEventEntityList != null) {
            recordEventEntityList.clear();
        }

        // With no device name, nothing is queried and no message is sent, so nothing redraws after
        // the lists are cleared.
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        mHandler.sendEmptyMessage(34);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<BloodGlucoseEntity> glucose = DBManager.getInstance().queryGlucoseByDay(deviceMac, timestamp);
                    if (glucose == null || glucose.isEmpty()) {
                        synchronized (mLoadLock) {
                            if (generation != mLoadGeneration) {
                                return;
                            }
                            bloodGlucoseEntityList = glucose;
                        }
                        mHandler.sendEmptyMessage(37);
                        return;
                    }
                    //查询当天0点到第二天0点之间的记录事件
                    String startDate = DateUtil.timestampToDateYYMMDD_HHMM(timestamp);
                    // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int before it is
                    // added to the long timestamp.
                    String endDate = DateUtil.timestampToDateYYMMDD_HHMM(timestamp + 1000 * 60 * 60 * 24);

                    List<RecordEventEntity> events = DBManager.getInstance().queryRecordData(startDate, endDate);
                    synchronized (mLoadLock) {
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        bloodGlucoseEntityList = glucose;
                        recordEventEntityList = events;
                    }

                    mHandler.sendEmptyMessage(35);

                } catch (Exception e) {
                    mHandler.sendEmptyMessage(36);
                }

            }
        }).start();
    }

    /**
     * Handles the numbered messages from initChart. 34 shows the loading dialog, 35 and 37 redraw
     * through dataLoadComplete, and 36 only reports failure, leaving the chart as it was. Dialogs
     * appear only while isShowUser is set.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 34:
                if (isShowUser) {
                    promptDialog.showLoading("加载中...");
                }
                break;
            case 35:
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.showSuccess("加载完成");
                }
                break;
            case 36:
                if (isShowUser) {
                    promptDialog.showError("加载失败");
                }
                break;
            case 37:
                dataLoadComplete();
                if (isShowUser) {
                    promptDialog.dismiss();
                }
                break;
        }
        return false;
    }

    /**
     * Returns early once the view binding has cleared lineChartSingle, so a load that finishes
     * after unbind does not touch released views. Otherwise it redraws from the lists published by
     * the last accepted load.
     */
    private void dataLoadComplete() {
        if (lineChartSingle == null) {
            return;
        }
        ChartUtils.initLineChartXYAxis(lineChartSingle, 7, 25, 0, false ,false);

        ChartUtils.setLineChartData(getContext(), lineChartSingle, bloodGlucoseEntityList, false, false);

        multiEvent.setValues(recordEventEntityList);
    }

    @OnClick({R.id.rlDateSelect, R.id.tvHelpCurve})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlDateSelect:
                showSelectDateDialog();
                break;
            case R.id.tvHelpCurve:
                break;
        }
    }

    /**
     * Delivered on the main thread. Each of the three strings triggers the same quiet reload of
     * the shared currentTime day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(String msg) {
        if (msg.equals("UPDATE_MONITOR_EVENT")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        } else if (msg.equals("DEFAULT_REPAIR")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        } else if (msg.equals("GLUCOSE_UNIT_SWITCH")) {
            isShowUser = false;
            initChart(settingManager.getBleName(), currentTime);
        }
    }

    @Override
    public void onPageChange(int position, int positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only the stored date and the header labels change here; no load starts.
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        mCurrentSelectYear = year;
        mCurrentSelectMonth = month;
        mCurrentSelectDay = day;

        initYMD(year, month, day);

    }

    private void showSelectDateDialog() {
        try {
            new SelectDateDialog(mActivity, this, mCurrentSelectYear, mCurrentSelectMonth, mCurrentSelectDay, mPosition).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initYMD runs first because it sets currentTime, which initChart then loads. After the load
     * starts, "UPDATE_TWO_DAY_EVENT" is posted for other bus subscribers.
     */
    @Override
    public void onSelectDate(int year, int month, int day, long timestamp, int position) {
        this.mCurrentSelectYear = year;
        this.mCurrentSelectMonth = month;
        this.mCurrentSelectDay = day;
        this.mPosition = position;
        initYMD(year, month, day);

        isShowUser = true;
        initChart(settingManager.getBleName(), currentTime);
        EventBus.getDefault().post("UPDATE_TWO_DAY_EVENT");
    }

    /**
     * Adds one to the zero-based month, so month 0 and day 5 produce a string ending in "-1-5",
     * which is parsed as "yyyy-MM-dd". The month label shows the same one-based number.
     */
    private void initYMD(int year, int month, int day) {
        currentTime = DateUtil.dateToTimestamp(year + "-" + (month + 1) + "-" + day, "yyyy-MM-dd");

        tvWeek.setText(DateUtil.getWeek(currentTime));
        tvMonth.setText(String.format(Locale.ENGLISH, "%d月", month + 1));
        tvDay.setText(String.valueOf(day));
    }
}
