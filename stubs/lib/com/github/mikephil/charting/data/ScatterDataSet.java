// Stand-in for MPAndroidChart's ScatterDataSet.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {
    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Ignored; nothing is drawn.
     */
    public void setScatterShapeSize(float size) { }
}
