// Stand-in for MPAndroidChart's IBarLineScatterCandleBubbleDataSet.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Declares nothing beyond IDataSet; the library's interface adds a highlight colour getter.
 */
public interface IBarLineScatterCandleBubbleDataSet<T extends Entry> extends IDataSet<T> {
}
