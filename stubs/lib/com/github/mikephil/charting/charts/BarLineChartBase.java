// Stand-in for MPAndroidChart's BarLineChartBase: a chart with a left and a right y axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    // Gestures, viewport and frame of the real chart, not done here.
    public void setDrawGridBackground(boolean enabled) { }

    public void setHighlightPerDragEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setScaleXEnabled(boolean enabled) { }

    public void setScaleYEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDoubleTapToZoomEnabled(boolean enabled) { }

    public void setDrawBorders(boolean enabled) { }

    public void setBorderWidth(float width) { }

    public void setBorderColor(int color) { }

    public void setVisibleXRangeMaximum(float maxXRange) { }

    public void setVisibleXRangeMinimum(float minXRange) { }

    /**
     * In MPAndroidChart, moveViewToX scrolls the viewport so that the given x value sits at the
     * left edge; here the view stays where it is.
     */
    public void moveViewToX(float xValue) { }
}
