// Stand-in for MPAndroidChart's PercentFormatter: a value as a percentage text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    public PercentFormatter(PieChart chart, boolean percentSignSeparate) {
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ENGLISH, "%.1f %%", value);
    }
}
