/*
 * Builds an ambulatory glucose profile chart and six glucose indices for the sensor name held in
 * settingManager. init wires the radio group and calls loadData, which refreshes the advice text,
 * prepares the chart and starts initAGP. initAGP checks how many readings are stored, then a
 * worker thread reduces the grouped readings to five values per slot, runs the native algorithm,
 * fills the entry lists and posts a code to mHandler. handleMessage turns that code into
 * dataLoadComplete or dataLoadErr. A unit-switch event only sets a flag, and the reload runs the
 * next time the fragment is shown.
 */
package com.zallanor.sibionicscgm.fragment;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.algorithm.v1_1_0.NativeAlgorithmLibraryV1_1_0;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.base.BaseFragment;
import com.zallanor.sibionicscgm.entity.db.entity.AGPData;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.Utils;
import com.zallanor.sibionicscgm.utils.utils.SpUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AGPFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.lineChartAgp)
    public LineChart lineChartAgp;
    @BindView(R.id.rg_healthIndex)
    RadioGroup rg_healthIndex;
    @BindView(R.id.rb_ge)
    RadioButton rbGE;
    @BindView(R.id.rb_idr)
    RadioButton rbIDR;
    @BindView(R.id.rb_iqr)
    RadioButton rbIQR;
    @BindView(R.id.rb_cm)
    RadioButton rbCM;
    @BindView(R.id.rb_lbgr)
    RadioButton rbLBGR;
    @BindView(R.id.rb_hbgr)
    RadioButton rbHBGR;
    @BindView(R.id.tvHbA1cReason)
    TextView tvHbA1cReason;
    @BindView(R.id.tvHbA1cAdvice)
    TextView tvHbA1cAdvice;

    /**
     * The six indices use -1 to mean no result. The worker thread writes them and the UI methods
     * read them. lbgr and hbgr hold fractions that are shown multiplied by 100.
     */
    private float ge = -1;
    private float idr = -1;
    private float iqr = -1;
    private float lbgr = -1;
    private float hbgr = -1;
    private float cm = -1;
    /**
     * One slot per group returned by queryAGPValue, 288 in all. These arrays are fields and are
     * zeroed at the start of each load, so a slot the current load skips holds zero.
     */
    private float[] agp0 = new float[288];
    private float[] agp1 = new float[288];
    private float[] agp2 = new float[288];
    private float[] agp3 = new float[288];
    private float[] agp4 = new float[288];
    /**
     * Holds the time of the first reading in each group, stored at the group's slot index and
     * attached to every chart entry for that slot.
     */
    private long[] timeMills = new long[288];

    /**
     * One list per percentile curve. Each load clears them, and the worker fills them before it
     * sends 51, so dataLoadComplete reads full lists.
     */
    private ArrayList<Entry> values10 = new ArrayList<>();
    private ArrayList<Entry> values25 = new ArrayList<>();
    private ArrayList<Entry> values50 = new ArrayList<>();
    private ArrayList<Entry> values75 = new ArrayList<>();
    private ArrayList<Entry> values90 = new ArrayList<>();
    /**
     * Set by refresh when the glucose unit changes and cleared once onHiddenChanged reloads.
     */
    private boolean isRefreshed = false;

    @Override
    protected boolean handleMessage(Message msg) {
        // 50 starts the load, 51 means success, 52 means a failed or empty query, and 53 means too
        // few stored readings. Only 51 fills the chart. The other failure codes reset it.
        switch (msg.what) {
            case 50://数据加载开始
                promptDialog.showLoading("加载中...");
                break;
            case 51://数据加载完成(成功)
                dataLoadComplete();
                promptDialog.showSuccess("加载完成");
                break;
            case 52://数据加载失败
                dataLoadErr();
                promptDialog.showError("加载失败");
                break;
            // initAGP sends 53 before it sends 50, so no loading dialog is open. This case only
            // resets the view and leaves the dialog alone.
            case 53://数据量不足
                dataLoadErr();
                break;
        }
        return false;
    }

    /**
     * Clears the chart, puts the six indices back to -1 and shows "--" labels. The advice text is
     * then rebuilt from those -1 values.
     */
    private void dataLoadErr() {
        if (lineChartAgp != null) {
            lineChartAgp.clearValues();
            lineChartAgp.setNoDataText("需连续使用超过5天才可显示AGP！");
        }

        ge = -1;
        iqr = -1;
        idr = -1;
        cm = -1;
        hbgr = -1;
        lbgr = -1;

        String unit = settingManager.getGlucoseUnit();
        // Here the GE and CM placeholder labels read mmol/L/h. Only IDR and IQR follow the unit setting.
        rbGE.setText("血糖暴露量\n" + "--" + "\n" + "mmol/L/h");
        rbIDR.setText("波动十分位距\n" + "--" + "\n" + unit);
        rbIQR.setText("波动四分位距\n" + "--" + "\n" + unit);
        rbCM.setText("稳定性\n" + "--" + "\n" + "mmol/L/h");
        rbLBGR.setText("低血糖风险\n" + "--" + "\n" + "%");
        rbHBGR.setText("高血糖风险\n" + "--" + "\n" + "%");
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }

    /**
     * Runs on code 51. It passes each index through Tools.getFloatValue and persists it with
     * SpUtil. It then labels the buttons in the current unit, draws the five curves and saves the
     * chart image.
     */
    private void dataLoadComplete() {
        ge = Tools.getFloatValue(ge);
        iqr = Tools.getFloatValue(iqr);
        idr = Tools.getFloatValue(idr);
        cm = Tools.getFloatValue(cm);
        hbgr = Tools.getFloatValue(hbgr);
        lbgr = Tools.getFloatValue(lbgr);

        SpUtil.getInstance().setGlucoseExposeValue(ge);
        SpUtil.getInstance().setWaveFourDigitValue(iqr);
        SpUtil.getInstance().setWaveTenthDigitValue(idr);
        SpUtil.getInstance().setStabilityCM(cm);
        SpUtil.getInstance().setHighRiskValue(hbgr);
        SpUtil.getInstance().setLowRiskValue(lbgr);

        String unit = settingManager.getGlucoseUnit();
        rbGE.setText("血糖暴露量\n" + Tools.getGlucoseValueNoUnit(ge, settingManager) + "\n" + unit + "/h");
        rbIDR.setText("波动十分位距\n" + Tools.getGlucoseValueNoUnit(idr, settingManager) + "\n" + unit);
        rbIQR.setText("波动四分位距\n" + Tools.getGlucoseValueNoUnit(iqr, settingManager) + "\n" + unit);
        rbCM.setText("稳定性\n" + Tools.getGlucoseValueNoUnit(cm, settingManager) + "\n" + unit + "/h");
        // The risk values are fractions. For example, lbgr 0.05 is passed to the formatter as 5.0
        // and shown with a "%" label.
        rbLBGR.setText("低血糖风险\n" + Tools.getd1point(lbgr * 100) + "\n" + "%");
        rbHBGR.setText("高血糖风险\n" + Tools.getd1point(hbgr * 100) + "\n" + "%");

        LogUtil.i("values10.size:" + values10.size() + "  values25.size:" + values25.size() + "  values50.size:" + values50.size() + "  values75.size:" + values75.size() + "  values90.size:" + values90.size());
        lineChartAgp.setTouchEnabled(false);
        // Curves are added in order 10%, 25%, 50%, 75%, 90%, matching agp_0 through agp_4 in the
        // worker. The last argument runs 1 to 5 in that order.
        ArrayList<ILineDataSet> list = new ArrayList<>();
        list.add(ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values10, "10%", Color.parseColor("#F80303"), false, 1));
        list.add(ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values25, "25%", Color.parseColor("#9A3535"), false, 2));
        list.add(ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values50, "50%", Color.parseColor("#15B7E1"), false, 3));
        list.add(ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values75, "75%", Color.parseColor("#1E1A1B"), false, 4));
        list.add(ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values90, "90%", Color.parseColor("#228B20"), false, 5));
        LineData dData = new LineData(list);

        lineChartAgp.setData(dData);
        lineChartAgp.invalidate();
        ChartUtils.saveToGallery(lineChartAgp, "AGP_" + settingManager.getBleName());//PDF报告用图
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }

    @Override
    protected void init() {
        rg_healthIndex.setOnCheckedChangeListener(this);
        lineChartAgp.setTouchEnabled(false);
        loadData();
    }

    /**
     * The advice text is drawn first from the current field values, which may still be -1, and is
     * drawn again when the load ends.
     */
    protected void loadData() {
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
        ChartUtils.initAGPLineChart(getContext(), lineChartAgp, 25, 0);
        initAGP();
    }

    private void initAGP() {
        // The count is taken before the name check. An empty name returns without sending any
        // message, so the chart and labels stay as they were.
        long size = DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
        String blueName = settingManager.getBleName();
        if (TextUtils.isEmpty(blueName)) {
            return;
        }
        // With fewer than 7260 stored readings, message 53 resets the view and no worker thread
        // starts.
        if (size < 7260) {//不满五天的数据,不显示AGP
            mHandler.sendEmptyMessage(53);
            return;
        }

        lineChartAgp.setTouchEnabled(false);
        mHandler.sendEmptyMessage(50);

        // The unit is read once here on the calling thread. A unit switch during the load is
        // applied only by the next loadData.
        boolean isMG = settingManager.getGlucoseUnit().equals("mg/dL");//当前单位是否为 mg/dL
        values10.clear();
        values25.clear();
        values50.clear();
        values75.clear();
        values90.clear();
        // Zeroing the shared arrays makes a slot that this load skips start from 0 and not from
        // the previous load's value.
        Arrays.fill(agp0, 0);
        Arrays.fill(agp1, 0);
        Arrays.fill(agp2, 0);
        Arrays.fill(agp3, 0);
        Arrays.fill(agp4, 0);
        Arrays.fill(timeMills, 0);

        new Thread(() -> {
            try {
                List<List<AGPData>> listList = DBManager.getInstance().queryAGPValue(blueName);
                // Sends 52 and returns.
                if (listList == null || listList.isEmpty()) {
                    mHandler.sendEmptyMessage(52);
                    return;
                }
                // Group i fills slot i. More than 288 groups would index past the arrays, and the
                // catch below would turn that into code 52.
                for (int i = 0; i < listList.size(); i++) {
                    List<AGPData> list_item = listList.get(i);
                    float[] items = Tools.sixDivision1(listList.get(i));
                    // A group whose reduction is not exactly five values leaves its slot at zero
                    // and its time at 0.
                    if (items != null && items.length == 5) {
                        agp0[i] = items[0];
                        agp1[i] = items[1];
                        agp2[i] = items[2];
                        agp3[i] = items[3];
                        agp4[i] = items[4];
                        timeMills[i] = list_item.get(0).getTimeMills();
                    }
                }
                // Each of the five arrays goes through the native AGP function. The loop below
                // reads indices 0 to 287 of every result.
                float[] agp_0 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp0);
                float[] agp_1 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp1);
                float[] agp_2 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp2);
                float[] agp_3 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp3);
                float[] agp_4 = NativeAlgorithmLibraryV1_1_0.getAGPFunction(agp4);

                // GE and CM come from the middle curve agp_2. IDR uses the outer pair agp_0 and
                // agp_4, and IQR uses the inner pair agp_1 and agp_3.
                ge = Tools.getd1point(NativeAlgorithmLibraryV1_1_0.getGEFunction(agp_2));
                idr = Tools.getd1point(NativeAlgorithmLibraryV1_1_0.getIDRFunction(agp_0, agp_4));
                iqr = Tools.getd1point(NativeAlgorithmLibraryV1_1_0.getIQRFunction(agp_1, agp_3));
                // LBGR is taken from the lowest curve against the configured low limit, and HBGR
                // from the highest curve against the high limit. Neither is rounded, because they
                // are fractions.
                lbgr = NativeAlgorithmLibraryV1_1_0.getLBGRFunction(agp_0, settingManager.getDefaultLow());

                hbgr = NativeAlgorithmLibraryV1_1_0.getHBGRFunction(agp_4, settingManager.getDefaultHigh());
                cm = Tools.getd1point(NativeAlgorithmLibraryV1_1_0.getCMFunction(agp_2));
                LogUtil.e("ge-->" + ge + "  idr-->" + idr + "  iqr-->" + iqr + "  lbgr-->" + lbgr + "  hbgr-->" + lbgr + "  hbgr-->" + hbgr + "  cm-->" + cm);

                // Each slot becomes one entry per curve, with X as the slot index 0 to 287 and the
                // group's timestamp as data.
                for (int i = 0; i < 288; i++) {
                    float a = agp_0[i];
                    float b = agp_1[i];
                    float c = agp_2[i];
                    float d = agp_3[i];
                    float e = agp_4[i];
                    long timeMill = timeMills[i];
                    Entry entry10 = new Entry();
                    entry10.setX(i);
                    // Only the plotted Y values are converted to mg/dL. The indices stay as
                    // computed and are converted for display by Tools.getGlucoseValueNoUnit.
                    if (isMG) {
                        a = Tools.mmol2mg(a);
                    }
                    entry10.setY(a);
                    entry10.setData(timeMill);
                    values10.add(entry10);

                    Entry entry25 = new Entry();
                    entry25.setX(i);
                    if (isMG) {
                        b = Tools.mmol2mg(b);
                    }
                    entry25.setY(b);
                    entry25.setData(timeMill);
                    values25.add(entry25);

                    Entry entry50 = new Entry();
                    entry50.setX(i);
                    if (isMG) {
                        c = Tools.mmol2mg(c);
                    }
                    entry50.setY(c);
                    entry50.setData(timeMill);
                    values50.add(entry50);

                    Entry entry75 = new Entry();
                    entry75.setX(i);
                    if (isMG) {
                        d = Tools.mmol2mg(d);
                    }
                    entry75.setY(d);
                    entry75.setData(timeMill);
                    values75.add(entry75);

                    Entry entry90 = new Entry();
                    entry90.setX(i);
                    if (isMG) {
                        e = Tools.mmol2mg(e);
                    }
                    entry90.setY(e);
                    entry90.setData(timeMill);
                    values90.add(entry90);
                }
                // Sent only after all five lists are filled, so code 51 never reaches a half-built
                // chart.
                mHandler.sendEmptyMessage(51);
            } catch (Exception e) {
                LogUtil.e("e-->" + e.getMessage());
                mHandler.sendEmptyMessage(52);
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agp;
    }

    @OnClick({R.id.iv_help})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                break;
        }
    }

    /**
     * With ASYNC mode this runs off the main thread. It only sets the flag and touches no views.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refresh(String type) {
        if (type.equals("GLUCOSE_UNIT_SWITCH")) {
            isRefreshed = true;
        }
    }

    /**
     * The reload happens only when a unit switch has been seen and the fragment is becoming
     * visible. The flag is then cleared so the next show does not reload again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (isRefreshed && !hidden) {
            loadData();
            isRefreshed = false;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        loadRadioContent(checkedId);
    }

    private void loadRadioContent(int id) {
        // Any doctor type other than that exact string counts as diabetic and gives 1. An id that
        // matches no case leaves the advice text unchanged.
        int isDiabetes = !settingManager.getDrType().equals("未确诊/健康人") ? 1 : 0;
        switch (id) {
            case R.id.rb_ge:
                Utils.setGEAnalysisAdvice(isDiabetes, ge, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_idr:
                Utils.setIDRAnalysisAdvice(isDiabetes, idr, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_iqr:
                Utils.setIQRAnalysisAdvice(isDiabetes, iqr, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_cm:
                Utils.setCMAnalysisAdvice(isDiabetes, cm, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_lbgr:
                // The risk fractions are passed as percentages, the same scale as the button
                // labels.
                Utils.setLBGRAnalysisAdvice(isDiabetes, lbgr * 100, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_hbgr:
                Utils.setHBGRAnalysisAdvice(isDiabetes, hbgr * 100, tvHbA1cReason, tvHbA1cAdvice);
                break;
        }
    }
}
