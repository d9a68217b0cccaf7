/*
 * Draws a vertical glucose scale with a pointer for the current reading. Seven mmol/L thresholds
 * are mapped to heights, labelled in mmol/L or mg/dL, separated by black lines and filled as
 * coloured gradient bands. A coloured triangle marks the current reading, with its number beside
 * it. onDraw recomputes the content box every frame and then runs the label, band and cursor steps
 * in that order, because the label step fills yPosArray with the band edges that the band step
 * reads. setValue stores the reading and requests a redraw.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.Locale;

public class ColorLineView extends View {

    private final int mOffSetLeft = 0;
    private final int mOffSetRight = 0;
    private final int mOffSetTop = 5;
    private final int mOffSetBottom = 5;
    private RectF mContentRect = new RectF();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mColorLineLen = 0f;
    private float mColorLineHeight = 0f;
    private int colorRed_danger = Color.parseColor("#EA3E33");
    private int colorOrange_veryHighLow = Color.parseColor("#F29D32");
    private int colorYellow_highLow = Color.parseColor("#ECE82C");
    private int colorGreen_normal = Color.parseColor("#5DB74B");
    /**
     * Thresholds in mg/dL, paired index by index with yAxis1; they are read only for labels, and
     * only when the mmol flag is off.
     */
    private float[] yAxis0 = {400, 250, 180, 70, 60, 50, 0};
    /**
     * xPosL centres the labels; with these defaults the bar runs from x 46.5 to 65 and the cursor
     * sits right of x 70.
     */
    private float xPosL = 20;
    private float xPosR = 90;
    /**
     * Same thresholds in mmol/L, highest first; every y position in this view is computed from
     * these on a 0 to 25 scale.
     */
    private float[] yAxis1 = {22.2f, 13.9f, 10f, 3.9f, 3.3f, 2.8f, 0f};
    /**
     * Screen y of each threshold, written by drawYLabels and read by drawGradientLine as band
     * edges.
     */
    private float[] yPosArray = new float[7];
    /**
     * Latest reading in mmol/L as passed to setValue; the text shows it unclamped, while position
     * and colour use a clamped copy.
     */
    private float value = 0f;
    private boolean isUnitMmol = true;
    private String textLeft = "Plasma Glucose(mg/dL)";
    private String textRight = "Plasma Glucose(mmol/L)";

    public ColorLineView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the styled attributes. All constructors start with xPosL 20
     * and xPosR 90.
     */
    public ColorLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorLineView);
        // Attributes are read by index; when the flag is absent it becomes false here, although
        // the field starts true for views built in code.
        isUnitMmol = typedArray.getBoolean(2, false);
        // TypedArray.getString returns null when the attribute is not set, replacing the default
        // caption.
        textLeft = typedArray.getString(0);
        textRight = typedArray.getString(1);
        xPosL = 20;
        xPosR = 90;
        // The TypedArray must be recycled once read and not used afterwards.
        typedArray.recycle();
    }

    public ColorLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(float value) {
        this.value = value;
        // invalidate schedules onDraw, which moves the cursor and reformats its text.
        invalidate();
    }

    public void setTextLeft(String textLeft) {
        this.textLeft = textLeft;
    }

    public void setTextRight(String textRight) {
        this.textRight = textRight;
    }

    public void setIsUnitMmol(boolean isUnitMmol) {
        // No invalidate is requested, so the new unit appears only at the next redraw.
        this.isUnitMmol = isUnitMmol;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every later draw is limited to the view's rectangle, including the value text placed
        // right of the triangle.
        canvas.clipRect(0, 0, getWidth(), getHeight());

        // Keeps 5 px free at top and bottom: a 210 px tall view gets a content box from y 5 to 205
        // and a scale height of 200.
        mContentRect.set(0, 0 + mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);

        mColorLineLen = mContentRect.right - mContentRect.left;
        mColorLineHeight = mContentRect.bottom - mContentRect.top;

        // Must run before drawGradientLine, which reads the yPosArray entries this call fills.
        drawYLabels(canvas);

        drawGradientLine(canvas);

        drawCursor(value, canvas);
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(1.5f);
        textPaint.setTextSize(20f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0; i < 7; i++) {
            float yAxis_mg = yAxis0[i];
            float yAxis_mmol = yAxis1[i];
            // With a scale height of 200, threshold 22.2 gives 200 * 2.8 / 25 = 22.4, so 32.4
            // after the offset, and 0 gives 210.
            float y = mColorLineHeight * ((25f - yAxis_mmol) / 25f);
            y += 10; // top offset
            yPosArray[i] = y;

            // black separator line
            if (i < 6) {
                // Spans x 42 to 64.5 with a 1.5 px stroke, filling the 1.4 px gaps the bands leave
                // at each threshold.
                canvas.drawLine(xPosL + 22, y, xPosR - 25.5f, y, textPaint);
            }
            // the fifth label is skipped
            if (i != 4) {
                float len = 0f;
                if (isUnitMmol) {// mmol
                    // Label text is centred on xPosL and uses the float's default formatting plus
                    // a space, so 10f prints as "10.0 " and 0f as "0.0 ".
                    canvas.drawText(yAxis_mmol + " ", xPosL + len, y, textPaint);
                } else {
                    // The cast drops the fraction, which is harmless because every mg/dL threshold
                    // is a whole number.
                    canvas.drawText((int) yAxis_mg + " ", xPosL + len, y, textPaint);
                }
            }
        }
    }


    private void drawGradientLine(Canvas canvas) {

        Paint gradient = new Paint();
        gradient.setStyle(Paint.Style.FILL);

        float xL = xPosL + 25 + 1.5f;
        float xR = xPosR - 25;

        // Each gradient runs vertically between its band's two heights; the top band alone starts
        // at the content top instead of a threshold.
        LinearGradient gradient1 = new LinearGradient(xL, mContentRect.top, xL, yPosArray[0], new int[]{Color.parseColor("#D06042"), Color.parseColor("#FF0000")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient1);
        RectF rectF1 = new RectF(xL, mContentRect.top, xR, yPosArray[0] - 0.7f);
        canvas.drawRect(rectF1, gradient);

        LinearGradient gradient2 = new LinearGradient(xL, yPosArray[0], xL, yPosArray[1], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#F2CB32")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient2);
        // Band edges are pulled 0.7 px in from each threshold, leaving a 1.4 px strip for the
        // separator drawn before.
        RectF rectF2 = new RectF(xL, yPosArray[0] + 0.7f, xR, yPosArray[1] - 0.7f);
        canvas.drawRect(rectF2, gradient);

        LinearGradient gradient3 = new LinearGradient(xL, yPosArray[1], xL, yPosArray[2], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient3);
        RectF rectF3 = new RectF(xL, yPosArray[1] + 0.7f, xR, yPosArray[2] - 0.7f);
        canvas.drawRect(rectF3, gradient);

        // The band between 10 and 3.9 mmol/L is the only one with three colour stops.
        LinearGradient gradient4 = new LinearGradient(xL, yPosArray[2], xL, yPosArray[3], new int[]{Color.parseColor("#ABEA45"), Color.parseColor("#48EA45"), Color.parseColor("#45EA98")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient4);
        RectF rectF4 = new RectF(xL, yPosArray[2] + 0.7f, xR, yPosArray[3] - 0.7f);
        canvas.drawRect(rectF4, gradient);

        // This band reuses the third band's colours, and the last band reverses the first band's
        // two colours.
        LinearGradient gradient5 = new LinearGradient(xL, yPosArray[3], xL, yPosArray[4], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient5);
        RectF rectF5 = new RectF(xL, yPosArray[3] + 0.7f, xR, yPosArray[4] - 0.7f);
        canvas.drawRect(rectF5, gradient);

        LinearGradient gradient6 = new LinearGradient(xL, yPosArray[4], xL, yPosArray[5], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#EAB245")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient6);
        RectF rectF6 = new RectF(xL, yPosArray[4] + 0.7f, xR, yPosArray[5] - 0.7f);
        canvas.drawRect(rectF6, gradient);

        LinearGradient gradient7 = new LinearGradient(xL, yPosArray[5], xL, yPosArray[6], new int[]{Color.parseColor("#FF0000"), Color.parseColor("#D06042")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient7);
        // The lower edge follows the 0 threshold, which lies 5 px below the content box's bottom.
        RectF rectF7 = new RectF(xL, yPosArray[5] + 0.7f, xR, yPosArray[6] - 0.7f);
        canvas.drawRect(rectF7, gradient);
    }


    private void drawCursor(float sensorValue, Canvas canvas) {
        float shownValue = sensorValue;
        // Clamping to 0..23 only affects position and colour; shownValue keeps the raw reading for
        // the text.
        sensorValue = sensorValue < 0 ? 0 : sensorValue;
        sensorValue = sensorValue > 23 ? 23 : sensorValue;
        // Equals the scale height used by drawYLabels, so the cursor lines up with the thresholds.
        int height = getHeight() - mOffSetTop - mOffSetBottom;
        // Same 25-at-top mapping as the labels. Example: height 200 and value 5 give y = 200 * 20
        // / 25 + 10 = 170.
        float y = height * ((25f - sensorValue) / 25f) + 10;
        // The triangle's flat side stands at xPosR + 5 (95 by default) and its tip at xPosR - 20
        // (70), so it points left at the bar.
        float x = xPosR + 5f;

        // triangle pointing at the current value
        Path trianglePath = new Path();
        trianglePath.moveTo(x, y - 8);
        trianglePath.lineTo(x, y + 8);
        trianglePath.lineTo(xPosR - 20f, y);

        trianglePath.close();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);

        // thresholds are compared in double precision
        double d = sensorValue;
        // Examples: 3.0 is orange, 12 yellow and 5 green; any reading above 23 is clamped to 23
        // and still red, and a negative reading clamps to 0, which is also red.
        if ((d > 22.2) || (d < 2.8)) // value > 400 || value < 50
            paint.setColor(colorRed_danger);
        else if (((d > 13.9) && d <= 22.2) || (d > 2.8 && d <= 3.3))
            paint.setColor(colorOrange_veryHighLow);
        else if (((d > 10.0) && d < 13.9) || (d > 3.3 && d < 3.9))
            paint.setColor(colorYellow_highLow);
        else
            paint.setColor(colorGreen_normal);

        canvas.drawPath(trianglePath, paint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the line height minus 3.8 is added to the baseline so the text sits roughly centred
        // on the cursor's y.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;

        textPaint.measureText(String.valueOf(sensorValue));

        if (isUnitMmol) {
            // Centred 17 px right of the triangle's flat side; Locale.ENGLISH keeps a dot as the
            // decimal separator on any device locale.
            canvas.drawText(String.format(Locale.ENGLISH, "%.1f", shownValue), x + 17, y + textHeight / 2 - 3.8f, textPaint);
        } else {
            // The mg/dL text is the string form of whatever Tools.mmol2mg returns for the
            // unclamped reading.
            canvas.drawText(String.valueOf(Tools.mmol2mg(shownValue)), x + 17, y + textHeight / 2 - 3.8f, textPaint);
        }
    }
}
