// Stand-in for MPAndroidChart's LimitLine: a horizontal line at one value, with its label and colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;
    private int lineColor = Color.rgb(237, 91, 91);
    private float lineWidth = 2f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    public int getLineColor() { return lineColor; }

    public void setLineColor(int color) { lineColor = color; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { lineWidth = width; }

    // Styling of the real renderer, not drawn here.
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }

    public void setLabelPosition(LimitLabelPosition pos) { }
}
