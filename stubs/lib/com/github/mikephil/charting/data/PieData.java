// Stand-in for MPAndroidChart's PieData: one PieDataSet.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        addDataSet(set);
    }
}
