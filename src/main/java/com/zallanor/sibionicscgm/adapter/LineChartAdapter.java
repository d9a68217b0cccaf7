/*
 * Shows one card per day of glucose readings in a list. Each card draws the day's curve and a
 * normal/high/low pie, puts the day's MBG, MAGE and MODD into text, and wires a button that opens
 * the curve full screen. The data is a list of days, each a list of readings, and onBindViewHolder
 * drives the rest. It sets the shared previous-day list first, and calcThreeIndex then reads it,
 * while getList and the MBG query count readings in the database for the same midnight timestamp.
 * After layout, both charts are saved as images under date-based names.
 */
package com.zallanor.sibionicscgm.adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.activity.CurveFullScreenActivity;
import com.zallanor.sibionicscgm.entity.WaveBean;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.utils.ChartUtils;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.UIUtils;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.MultiProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:适配器
 */
public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.LineChartViewHolder> {
    /**
     * The outer list holds one entry per day, in display order. Each inner list must hold at least
     * one reading, because binding reads its first element.
     */
    private List<List<BloodGlucoseEntity>> lists;
    private Activity mContext;
    /**
     * The previous row's day, that MODD is compared against; set on each bind.
     */
    private static List<BloodGlucoseEntity> lastDataList = new ArrayList<>();//上一天的数据，用于计算MODD
    private boolean isExpand = false;//是否展开了详情
    private SettingManager settingManager;

    public LineChartAdapter(Activity context, List<List<BloodGlucoseEntity>> data) {
        this.mContext = context;
        this.lists = data;
        settingManager = SettingManager.getInstance();
    }

    @Override
    @NonNull
    public LineChartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LineChartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_line_chart, viewGroup, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull LineChartViewHolder holder, int position) {
        ArrayList<BloodGlucoseEntity> bgnumListByOneDay = (ArrayList) lists.get(position);
        // Start of the row's day: the first reading's timestamp is cut to its year-month-day text,
        // given a midnight time and parsed back, so every database query below uses the same day
        // key.
        long timeMillis = DateUtil.dateToTimestamp(DateUtil.timestampToDateYYYYMMDD(lists.get(position).get(0).getTimeMillis()) + " 00:00:00");
        //MODD与列表中的前一天比较，首日无前一天
        lastDataList = position > 0 ? lists.get(position - 1) : new ArrayList<>();
        //曲线
        initLineChart(holder.lineChartSingle);
        //饼图
        ChartUtils.initPeiChart(mContext, holder.pieChart);
        final String date = DateUtil.timestampToDate_EYYMMDD(timeMillis);
        String dateImg = DateUtil.getYMD(timeMillis);
        holder.tvDate.setText(date);

        //曲线放大
        holder.iv_scale.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CurveFullScreenActivity.class);
            // Passes the whole day's readings as a parcelable list, with the formatted date as the
            // full-screen title.
            intent.putParcelableArrayListExtra("PARAM_SINGLE_LINE", bgnumListByOneDay);
            intent.putExtra("PARAM_SINGLE_LINE_TITLE", date);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });

        // Must run after lastDataList is set above, because the MODD branch reads it. The field is
        // static, so it holds whatever the latest bind of any instance of this adapter stored.
        calcThreeIndex(holder, timeMillis, bgnumListByOneDay);
        ChartUtils.setLineChartData(mContext, holder.lineChartSingle, bgnumListByOneDay, false, false);
        //饼图
        ChartUtils.setPieChartData(mContext, holder.pieChart, getList(bgnumListByOneDay, timeMillis));

        try {
            // File names carry the row's date, so each day writes its own two images and rebinding
            // the same day reuses the names.
            String lineChartPath = "lineChart" + dateImg;
            String pieChartPath = "pieChart" + dateImg;
            isRepeat(lineChartPath);
            isRepeat(pieChartPath);
            //PDF报告用图，待布局完成后保存
            holder.itemView.post(() -> ChartUtils.saveToGallery(holder.lineChartSingle, lineChartPath));
            holder.itemView.post(() -> ChartUtils.saveToGallery(holder.pieChart, pieChartPath));
        } catch (Exception e) {
            // Any failure while preparing the images is only logged, so the row still shows its
            // charts and numbers.
            LogUtil.e("e-->" + e.getMessage());
        }
    }

    /**
     * Reports whether an image with this name already exists in the SiSensingCGM folder of
     * external storage and is longer than 10 bytes. A missing file has length 0, so it yields
     * false.
     */
    private boolean isRepeat(String fullPicPath) {
        final String sisensingCGM = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SiSensingCGM/";
        File file = new File(sisensingCGM + fullPicPath);
        boolean isRepeat = file.exists();
        long length = file.length();
        return isRepeat && length > 10;
    }

    /**
     * Builds the pie slices in the order normal, high, low. High and low are counted by the
     * database for the connected sensor's name and this day against the user's thresholds, and
     * normal is the rest of this row's readings: with 288 readings, 20 high and 10 low, the slices
     * are 258, 20 and 10.
     */
    private float[] getList(ArrayList<BloodGlucoseEntity> bgnumListByOneDay, long timeMillis) {
        String bleName = settingManager.getBleName();
        int high = DBManager.getInstance().getGreaterCount(settingManager.getDefaultHigh(), bleName, timeMillis);
        int low = DBManager.getInstance().getLowerCount(settingManager.getDefaultLow(), bleName, timeMillis);
        int normal = bgnumListByOneDay.size() - high - low;
        return new float[]{normal, high, low};
    }

    /**
     * Computes the three day indices and writes them into the row. A null or empty day returns
     * before touching the text views, so they keep whatever a recycled holder showed last.
     */
    private void calcThreeIndex(@NonNull LineChartViewHolder holder, long timeMillis, List<BloodGlucoseEntity> bgnumListByOneDay) {
        if (bgnumListByOneDay == null || bgnumListByOneDay.isEmpty()) {
            return;
        }
        String bleName = settingManager.getBleName();
        // MBG comes from the database for this day rather than from the list, and it also serves
        // as the mean for the standard deviation below.
        float mbg = DBManager.getInstance().getDayMBG(bleName, timeMillis);//mbg
        List<WaveBean> list = new ArrayList<>();
        float diff = 0;
        // flag holds the direction of the next turn to look for. Starting at -1 for a positive
        // first value means the first falling step records a peak.
        int flag = bgnumListByOneDay.get(0).getGlucoseValue() > 0 ? -1 : 1;
        for (int i = 0; i < bgnumListByOneDay.size(); i++) {
            // The pointwise MODD sum runs only when this day and the previous row's day both have
            // exactly 288 readings, pairing the readings by index. Otherwise diff stays 0 and MODD
            // shows as 0.0.
            if (lastDataList.size() == 288) {//一天完整数据为288个点
                if (bgnumListByOneDay.size() == 288) {
                    diff += Math.abs(bgnumListByOneDay.get(i).getGlucoseValue() - lastDataList.get(i).getGlucoseValue());
                }
            }
            if (i < bgnumListByOneDay.size() - 1) {
                float next = bgnumListByOneDay.get(i + 1).getGlucoseValue();
                float now = bgnumListByOneDay.get(i).getGlucoseValue();
                // A step whose sign matches flag is a turn: flag flips, and the current point is
                // stored as a peak (1), where the curve starts to fall, or a trough (2), where it
                // starts to rise. For 5, 7, 6 with flag -1, the step 5 to 7 gives -2, so no turn;
                // 7 to 6 gives 1, so flag becomes 1 and (1, 7) is stored. Equal neighbours give 0
                // and never count as a turn.
                if ((next - now) * flag > 0) {
                    flag = flag * -1;
                    if (flag == 1) {
                        list.add(new WaveBean(1, now));
                    } else {
                        list.add(new WaveBean(2, now));
                    }
                }
            }
        }
        //计算modd 与前一天的采样点对比
        if (lastDataList.size() == 288) {
            if (bgnumListByOneDay.size() == 288) {
                // Mean absolute difference over the 288 pairs; for example, a total of 144 gives
                // 0.5.
                diff /= 288;
            }
        }

        //计算标准差 计算mage
        double stev = Tools.getStev(bgnumListByOneDay, mbg);
        double temp = 0;
        int sum = 0;
        int indexFlag = 0;
        // MAGE sums the swings between consecutive turning points that exceed one standard
        // deviation, in one direction only. The first qualifying swing fixes the direction as -1
        // for peak to trough or 1 for trough to peak, and later swings the other way are ignored.
        for (int i = 0; i < list.size() - 1; i++) {
            float value = Math.abs(list.get(i).getValue() - list.get(i + 1).getValue());
            int flagTem = list.get(i).getFlag() - list.get(i + 1).getFlag();
            if (value > stev) {
                if (indexFlag == 0) {
                    indexFlag = flagTem;
                }
                if (indexFlag == flagTem) {
                    temp += value;
                    sum++;
                }
            }
        }
        // With no qualifying swing, temp and sum are both 0, and the division yields NaN.
        float mage = (float) (temp / (sum * 1.0f));

        String glucoseUnit = settingManager.getGlucoseUnit();
        if (glucoseUnit.equals("mg/dL")) {//数值按mmol/L计算，显示单位为mg/dL时换算
            mbg = Tools.mmol2mg(mbg);
            mage = Tools.mmol2mg(mage);
            diff = Tools.mmol2mg(diff);
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device language, with
        // one decimal place shown.
        holder.tvAvg.setText(UIUtils.getSpannableText(1, "MBG\n" + String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(mbg)) + " " + glucoseUnit, glucoseUnit));
        holder.tvMage.setText(UIUtils.getSpannableText(2, "MAGE\n" + String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(mage)) + " " + glucoseUnit, glucoseUnit));
        holder.tvModd.setText(UIUtils.getSpannableText(2, "MODD\n" + String.format(Locale.ENGLISH, "%.1f", Tools.getFloatValue(diff)) + " " + glucoseUnit, glucoseUnit));
    }

    @Override
    public int getItemCount() {
        // A null data list shows as an empty list instead of failing.
        return lists == null ? 0 : lists.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the matching
     * view-binding class, which throws if the item layout lacks any of them.
     */
    class LineChartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;//日期
        @BindView(R.id.tvAvg)
        TextView tvAvg;//平均值
        @BindView(R.id.tvMage)
        TextView tvMage;
        @BindView(R.id.tvModd)
        TextView tvModd;
        @BindView(R.id.iv_scale)
        ImageView iv_scale;
        @BindView(R.id.lineChartSingle)
        LineChart lineChartSingle;
        @BindView(R.id.pieChart)
        PieChart pieChart;
        @BindView(R.id.tvMore)
        TextView tvMore;//更多
        @BindView(R.id.ivArrow)
        ImageView ivArrow;//箭头
        @BindView(R.id.rlArrow)
        RelativeLayout rlArrow;
        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvDietName)
        TextView tvDietName;
        @BindView(R.id.mpViewDiet)
        MultiProgressView mpViewDiet;
        @BindView(R.id.tvDragName)
        TextView tvDragName;
        @BindView(R.id.mpViewDrag)
        MultiProgressView mpViewDrag;
        @BindView(R.id.tvSportName)
        TextView tvSportName;
        @BindView(R.id.mpViewSport)
        MultiProgressView mpViewSport;
        @BindView(R.id.tvOtherName)
        TextView tvOtherName;
        @BindView(R.id.mpViewOther)
        MultiProgressView mpViewOther;

        public LineChartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressLint("NewApi")
    private void initLineChart(LineChart bloodGlucoseLine) {
        ChartUtils.initLineChartBackground(mContext, bloodGlucoseLine, 0);
        ChartUtils.initLineChartXYAxis(bloodGlucoseLine, 7, 25.0F, 0.0F, true, false);
        bloodGlucoseLine.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        bloodGlucoseLine.getXAxis().setLabelCount(7, true);//强制横坐标有7个
        bloodGlucoseLine.setScaleXEnabled(false);
        bloodGlucoseLine.setDrawMarkers(false);
        bloodGlucoseLine.setTouchEnabled(false);
    }

    @TargetApi(11)
    private void rotationExpandIcon(View view, float from, float to) {
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> view.setRotation((Float) animation.getAnimatedValue()));
            valueAnimator.start();
        }
    }
}
