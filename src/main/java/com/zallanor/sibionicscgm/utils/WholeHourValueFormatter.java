/*
 * Formats x-axis positions of a glucose line chart as hour labels, reading the first data set of
 * the chart passed to the constructor. A data set of exactly 288 entries is treated as one full
 * day and labelled from the fixed TIME_FORMAT table. Any other size takes the hour from the
 * BloodGlucoseEntity stored on the entry.
 */
package com.zallanor.sibionicscgm.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

public class WholeHourValueFormatter extends ValueFormatter {

    public static final String[] TIME_FORMAT = new String[]{"00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "24:00"};

    private LineChart mChart;

    /**
     * Private, so a chart must always be supplied.
     */
    private WholeHourValueFormatter (){}

    public WholeHourValueFormatter (LineChart lineChart){
        super();
        mChart = lineChart;
    }

    @Override
    public String getFormattedValue(float value) {
        String dateStr = "";
        int pos = (int) value;
        try {
            LineData lineData = mChart.getLineData();
            ILineDataSet lineDataSet = lineData.getDataSetByIndex(0);
            int size = lineDataSet.getEntryCount();
            if (size == 288){
                // a full day of entries: label only every 48th position (four hours)
                int index = 0;
                // Positions 0 and 1 both yield index 0 and label "00:00"; position 96 gives
                // "08:00" and 288 gives "24:00".
                if (pos != 1){
                    if (pos % 48 == 0){
                        index = pos / 48;
                    } else {
                        index = -1;
                    }
                }
                if (index >= 0){
                    dateStr = TIME_FORMAT[index];
                }
            } else {
                // Positions above zero are shifted down by one to reach the entry index.
                if (pos != 0) {
                    pos--;
                }
                BloodGlucoseEntity entity = (BloodGlucoseEntity) lineDataSet.getEntryForIndex(pos).getData();
                // Tools.isTimestampOptimization decides whether the processed time or the raw time
                // is used.
                dateStr = DateUtil.timestampToDateHH(Tools.isTimestampOptimization() ? entity.getProcessedTimeMills(): entity.getTimeMillis()) + ":00";
            }

        } catch (Exception e){
            // Any failure, such as an out-of-range entry index, is logged and an empty label is
            // returned.
            LogUtil.e("e-->" + e.getMessage());
        }
        return dateStr;
    }
}
