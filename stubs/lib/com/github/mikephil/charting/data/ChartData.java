// Stand-in for MPAndroidChart's ChartData: the data sets a chart is given.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;

    public ChartData() {
        dataSets = new ArrayList<>();
    }

    public ChartData(List<T> sets) {
        dataSets = sets;
    }

    public List<T> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public void addDataSet(T set) { dataSets.add(set); }

    /**
     * An index outside the list throws here, while the library only logs an error.
     */
    @SuppressWarnings("unchecked")
    public void addEntry(Entry e, int dataSetIndex) {
        ((DataSet<Entry>) dataSets.get(dataSetIndex)).getValues().add(e);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    // Value texts are not drawn here.
    public void setValueTextSize(float size) { }

    public void setValueTextColor(int color) { }

    public void setValueTypeface(Typeface tf) { }

    /**
     * Does nothing; the library recomputes the data's bounds.
     */
    public void notifyDataChanged() { }
}
