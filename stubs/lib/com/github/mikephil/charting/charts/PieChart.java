// Stand-in for MPAndroidChart's PieChart: draws the slices of its data set as plain arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = getData() == null ? null : getData().getDataSetByIndex(0);
        if (set == null) {
            return;
        }
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        float r = Math.min(getWidth(), getHeight()) / 2f - 4;
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Slices start at 0 degrees (three o'clock); the library starts at its rotation angle, 270
        // by default.
        float start = 0;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    // Hole, centre text, labels and rotation of the real chart, not drawn here.
    public void setDrawHoleEnabled(boolean enabled) { }

    public void setHoleColor(int color) { }

    public void setDrawSlicesUnderHole(boolean enable) { }

    public void setMaxAngle(float maxangle) { }

    public void setHoleRadius(float percent) { }

    public void setRotationAngle(float angle) { }

    public void setRotationEnabled(boolean enabled) { }

    public void setTransparentCircleColor(int color) { }

    public void setTransparentCircleAlpha(int alpha) { }

    public void setTransparentCircleRadius(float percent) { }

    public void setCenterTextTypeface(Typeface t) { }

    public void setCenterText(CharSequence text) { }

    public void setDrawCenterText(boolean enabled) { }

    /**
     * Ignored; values are never turned into percentages here.
     */
    public void setUsePercentValues(boolean enabled) { }

    public void setCenterTextRadiusPercent(float percent) { }

    public void setDrawEntryLabels(boolean enabled) { }

    public void setEntryLabelColor(int color) { }

    public void setEntryLabelTypeface(Typeface tf) { }

    public void setEntryLabelTextSize(float size) { }
}
