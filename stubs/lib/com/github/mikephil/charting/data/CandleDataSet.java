// Stand-in for MPAndroidChart's CandleDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    // Styling of the real renderer, not drawn here.
    public void setDecreasingColor(int color) { }

    public void setShadowColor(int color) { }

    public void setBarSpace(float space) { }
}
