// Stand-in for MPAndroidChart's Chart: keeps the data and settings it is given, draws them plainly
// and saves the drawn view as an image.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Drops the data sets but keeps the data object. */
    public void clearValues() {
        if (data != null) {
            data.getDataSets().clear();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() { return description; }

    public void setDescription(Description desc) { description = desc; }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return selectionListener; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    // Touch and highlight handling of the real chart, not done here.
    public void setTouchEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    public void setDrawMarkers(boolean enabled) { }

    public void highlightValues(Highlight[] highs) { }

    public void setDragDecelerationFrictionCoef(float newValue) { }

    public void setExtraOffsets(float left, float top, float right, float bottom) { }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the no-data text is ever drawn: once data is set, nothing is drawn at all, so a
        // saved image is a blank white rectangle, whereas MPAndroidChart's chart types draw their
        // axes, values and legend.
        if (data == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(30f);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    /** Writes the drawn chart to external storage /SiSensingCGM/ (where the app's PDF export reads it). */
    public boolean saveToGallery(String fileName, int quality) {
        return saveToGallery(fileName, "", "MPAndroidChart-Library Save", Bitmap.CompressFormat.PNG, quality);
    }

    public boolean saveToGallery(String fileName, String subFolderPath, String fileDescription, Bitmap.CompressFormat format, int quality) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // Unlike MPAndroidChart, which writes under the DCIM folder and then registers the image
        // with the MediaStore, this stub adds nothing to the MediaStore.
        File dir = new File(Environment.getExternalStorageDirectory(), "SiSensingCGM/" + subFolderPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName.endsWith(ext) ? fileName : fileName + ext))) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
