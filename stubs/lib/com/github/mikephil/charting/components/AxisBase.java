// Stand-in for MPAndroidChart's AxisBase: keeps the range, label count, formatter and limit lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private final List<LimitLine> limitLines = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawLabels = true;
    private float axisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;

    /** The set maximum, NaN until one is set. */
    public float getAxisMaximum() { return axisMaximum; }

    public void setAxisMaximum(float max) { axisMaximum = max; }

    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public int getLabelCount() { return labelCount; }

    public boolean isForceLabelsEnabled() { return forceLabels; }

    /**
     * Keeps the count as given; the library clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }

    /**
     * Null until set, while the library falls back to its default axis formatter.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }

    public List<LimitLine> getLimitLines() { return limitLines; }

    public void addLimitLine(LimitLine l) { limitLines.add(l); }

    public void removeAllLimitLines() { limitLines.clear(); }

    // Styling of the real renderer, not drawn here.
    public void setDrawGridLines(boolean enabled) { }

    public void setDrawAxisLine(boolean enabled) { }

    public void setAxisLineColor(int color) { }

    public void setGridColor(int color) { }

    public void setDrawLimitLinesBehindData(boolean enabled) { }
}
