// Stand-in for the fork of MPAndroidChart's LineChart: draws each data set as plain lines (points in
// Mode.POINT), its fill, and the left axis' limit lines; readings at 0 (the app's gaps) break the line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws only lines, fills and limit lines in the chart's bare pixel box; the library's axes, grid,
 * labels, circles, highlights and touch handling are left out.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private static final float PAD = 20f;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() { return getData(); }

    // The fork's coloured glucose bands, not drawn here.
    public void setDrawColorBackground(boolean enabled) { }

    public void setDrawColorBackgroundAll(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = getData();
        if (data == null) {
            return;
        }
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        // The y range is the data's own minimum and maximum unless set on the left axis; the
        // library also pads it by the axis' top and bottom spacing.
        if (!Float.isNaN(getAxisLeft().getAxisMaximum())) yMax = getAxisLeft().getAxisMaximum();
        if (!Float.isNaN(getAxisLeft().getAxisMinimum())) yMin = getAxisLeft().getAxisMinimum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // Draws every limit line, disabled ones too, which the library skips; no labels or dashes.
        for (LimitLine l : getAxisLeft().getLimitLines()) {
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(l.getLineWidth());
            canvas.drawLine(PAD, py(l.getLimit()), getWidth() - PAD, py(l.getLimit()), paint);
        }
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            boolean points = set.getMode() == LineDataSet.Mode.POINT;
            float fillY = py(set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : yMin);
            Path line = new Path();
            Path fill = new Path();
            boolean open = false;
            float lastX = 0;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX()), y = py(e.getY());
                if (e.getY() <= 0) {
                    if (open) fill.lineTo(lastX, fillY);
                    open = false;
                    continue;
                }
                if (!open) {
                    line.moveTo(x, y);
                    fill.moveTo(x, fillY);
                }
                line.lineTo(x, y);
                fill.lineTo(x, y);
                // Dots appear only in POINT mode, whatever isDrawCirclesEnabled says.
                if (points) canvas.drawCircle(x, y, 3f, paint);
                open = true;
                lastX = x;
            }
            if (open) fill.lineTo(lastX, fillY);
            if (set.isDrawFilledEnabled()) {
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            if (!points) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                // Strokes at twice the stored width in pixels; the library converts its dp width
                // to pixels.
                paint.setStrokeWidth(set.getLineWidth() * 2);
                canvas.drawPath(line, paint);
            }
        }
    }

    private float px(float x) {
        return PAD + (x - xMin) / (xMax - xMin) * (getWidth() - 2 * PAD);
    }

    private float py(float y) {
        return getHeight() - PAD - (y - yMin) / (yMax - yMin) * (getHeight() - 2 * PAD);
    }
}
