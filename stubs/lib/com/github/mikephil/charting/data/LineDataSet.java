// Stand-in for MPAndroidChart's LineDataSet (with the fork's Mode.POINT): keeps line, circle and fill settings.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER, POINT }

    /**
     * Null until set, while the library defaults to LINEAR, a mode this enum lacks.
     */
    private Mode mode;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawFilled;
    /**
     * Zero (transparent) by default; the library starts with a light blue fill.
     */
    private int fillColor;
    private int fillAlpha = 85;
    /**
     * Null until set, while the library supplies a default fill formatter.
     */
    private IFillFormatter fillFormatter;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }

    public float getLineWidth() { return lineWidth; }

    /**
     * Stored as given; the library clamps it and converts dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int color) { fillColor = color; }

    public int getFillAlpha() { return fillAlpha; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public IFillFormatter getFillFormatter() { return fillFormatter; }

    public void setFillFormatter(IFillFormatter formatter) { fillFormatter = formatter; }

    // Styling of the real renderer, not drawn here.
    public void setCircleColor(int color) { }

    public void setCircleRadius(float radius) { }

    public void setDrawCircleHole(boolean enabled) { }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }

    public void setFillDrawable(Drawable drawable) { }
}
