// Stand-in for MPAndroidChart's BarDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    // Styling of the real renderer, not drawn here.
    public void setGradientColors(List<GradientColor> gradientColors) { }
}
