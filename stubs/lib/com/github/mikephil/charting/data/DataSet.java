// Stand-in for MPAndroidChart's DataSet: keeps the entries, label and colours it is given.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    public void setValues(List<T> values) { this.values = values == null ? new ArrayList<>() : values; }

    public String getLabel() { return label; }

    @Override
    public int getEntryCount() { return values.size(); }

    @Override
    public T getEntryForIndex(int index) { return values.get(index); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) {
            this.colors.add(c);
        }
    }

    public int getColor() { return colors.get(0); }

    public int getColor(int index) { return colors.get(index % colors.size()); }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    // Styling of the real renderer, not drawn here.
    public void setDrawIcons(boolean enabled) { }

    public void setValueTextSize(float size) { }

    public void setValueTextColor(int color) { }

    public void setFormLineWidth(float width) { }

    public void setFormSize(float size) { }

    /**
     * Does nothing; the library recomputes the set's x and y bounds.
     */
    public void notifyDataSetChanged() { }
}
