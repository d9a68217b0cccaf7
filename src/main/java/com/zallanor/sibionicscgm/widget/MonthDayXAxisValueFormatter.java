/*
 * Turns an x-axis position into an hour label by looking up the entry at that index in one of the
 * chart's data sets. Which set is used depends on the chart's total entry count. The label comes
 * from the entry's attached data object: a glucose reading's timestamp, a recorded event's
 * start-time string, or a raw Long timestamp. Positions outside the chosen set give an empty
 * label.
 */
package com.zallanor.sibionicscgm.widget;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

public class MonthDayXAxisValueFormatter extends ValueFormatter {
    /**
     * The chart's data is read on every call, so labels follow whatever data the chart holds at
     * that moment.
     */
    private final BarLineChartBase<?> mChart;

    public MonthDayXAxisValueFormatter(BarLineChartBase<?> chart) {
        this.mChart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String str;
        // The cast truncates toward zero: 3.7 gives 3, and -0.5 gives 0, which passes the range
        // check below.
        int index = (int) value;
        BarLineScatterCandleBubbleData barLineScatterCandleBubbleData = (BarLineScatterCandleBubbleData) mChart.getData();
        LogUtil.e("index:" + index + "  size:" + barLineScatterCandleBubbleData.getEntryCount());
        // The count is summed over all sets, so with 3 or more entries in total the second set
        // (index 1) is used, and otherwise the first; the null check below then yields an empty
        // label.
        IBarLineScatterCandleBubbleDataSet ds = (IBarLineScatterCandleBubbleDataSet) barLineScatterCandleBubbleData.getDataSetByIndex(barLineScatterCandleBubbleData.getEntryCount() > 2 ? 1 : 0);
        if (ds == null) {
            return "";
        }
        if (index < ds.getEntryCount() && index >= 0) {
            Entry entryForIndex = ds.getEntryForIndex(index);
            if (entryForIndex.getData() instanceof BloodGlucoseEntity) {
                BloodGlucoseEntity bloodGlucoseEntity = (BloodGlucoseEntity) entryForIndex.getData();
                // Tools.isTimestampOptimization chooses between the processed time and the
                // hardware time as the source of the hour.
                str = Tools.isTimestampOptimization()?
                        DateUtil.timestampToDateHH(bloodGlucoseEntity.getProcessedTimeMills()):DateUtil.timestampToDateHH(bloodGlucoseEntity.getTimeMillis())
                        ;
              LogUtil.e("hh-->"+str
                      +"  processedTime:"+DateUtil.timestampToDateHHMM( bloodGlucoseEntity.getProcessedTimeMills())
                      +"  hardwareTime:"+DateUtil.timestampToDateHHMM( bloodGlucoseEntity.getTimeMillis()));
                // Only the hour is formatted, so minutes are always shown as ":00".
                str=str+":00";
            } else {
                // For an event, characters 11 to 15 of the start-time string are shown, so that
                // string must be at least 16 characters long; any other data must be a Long
                // timestamp for the cast to succeed.
                str=entryForIndex.getData() instanceof RecordEventEntity?((RecordEventEntity) entryForIndex.getData()).getStartTime().substring(11,16):
                        DateUtil.timestampToDateHH((Long)entryForIndex.getData())+":00";
            }
            return str;
        }
        return "";
    }
}
