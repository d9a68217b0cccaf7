// Stand-in for MPAndroidChart's IFillFormatter: the y up to which a line's fill reaches.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineChart dataProvider);
}
