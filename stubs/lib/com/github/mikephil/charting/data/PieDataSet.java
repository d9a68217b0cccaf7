// Stand-in for MPAndroidChart's PieDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    // Styling of the real renderer, not drawn here.
    public void setSliceSpace(float space) { }

    public void setSelectionShift(float shift) { }
}
