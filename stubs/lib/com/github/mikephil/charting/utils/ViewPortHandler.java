// Stand-in for the fork of MPAndroidChart's ViewPortHandler: the time window of a glucose chart.
package com.github.mikephil.charting.utils;

/**
 * Holds only the time-window settings; MPAndroidChart's ViewPortHandler also keeps the chart's
 * content rectangle and touch matrix.
 */
public class ViewPortHandler {
    public enum TimeType {
        NONE, SINGLE_DAY, BREAKFAST, LUNCH, DINNER, NIGHT, NEARLY_SIX_HOUR, NEARLY_TWENTY_FOUR_HOUR,
        NEARLY_FORTY_EIGHT_HOUR, NEARLY_SEVEN_DAY_HOUR, NEARLY_ALL
    }

    private TimeType timeType = TimeType.NONE;
    private boolean showBg;
    private long startTimeMillis;
    private long endTimeMillis;

    public TimeType getTimeType() { return timeType; }

    public void setTimeType(TimeType timeType) { this.timeType = timeType == null ? TimeType.NONE : timeType; }

    public boolean isShowBg() { return showBg; }

    public void setShowBg(boolean showBg) { this.showBg = showBg; }

    public long getStartTimeMillis() { return startTimeMillis; }

    public void setStartTimeMillis(long startTimeMillis) { this.startTimeMillis = startTimeMillis; }

    public long getEndTimeMillis() { return endTimeMillis; }

    public void setEndTimeMillis(long endTimeMillis) { this.endTimeMillis = endTimeMillis; }
}
