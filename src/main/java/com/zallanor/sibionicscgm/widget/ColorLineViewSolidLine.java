/*
 * Draws a label-free version of the same glucose scale. Seven mmol/L thresholds become white
 * dashed lines and gradient bands, and the top and bottom bands are rounded. A white dot at the
 * horizontal centre marks the current reading. onDraw sets the content box and horizontal bounds
 * from the view size, then runs the line, band and cursor steps in that order, since the line step
 * fills yPosArray for the band step. The band step also clips the canvas to the content box, and
 * the clip stays in place for the cursor.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ColorLineViewSolidLine extends View {

    private final int mOffSetLeft = 0;
    private final int mOffSetRight = 0;
    private final int mOffSetTop = 5;
    private final int mOffSetBottom = 5;
    private RectF mContentRect = new RectF();
    /**
     * Reused for every band, with its four edges rewritten before each draw.
     */
    private RectF rectF = new RectF();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gradient = new Paint();
    private Paint mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared path, reset before each use: first as the clip outline, then for each rounded band.
     */
    private Path path = new Path();
    private float mColorLineHeight = 0f;
    private int colorRed_danger = Color.parseColor("#EA3E33");
    private int colorOrange_veryHighLow = Color.parseColor("#F29D32");
    private int colorYellow_highLow = Color.parseColor("#ECE82C");
    private int colorGreen_normal = Color.parseColor("#5DB74B");
    /**
     * Set from the content box on each draw, so these are 0 and the view width.
     */
    private float xPosL;
    private float xPosR;
    /**
     * Thresholds in mmol/L, highest first, mapped to heights on a 0 to 25 scale.
     */
    private float[] yAxis1 = {22.2f, 13.9f, 10f, 3.9f, 3.3f, 2.8f, 0f};
    /**
     * Screen y of each threshold, written by drawYLabels and read by drawGradientLine.
     */
    private float[] yPosArray = new float[7];
    private float value = 0f;
    public ColorLineViewSolidLine(Context context) {
        super(context);
    }

    public ColorLineViewSolidLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorLineViewSolidLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.clipRect(0, 0, getWidth(), getHeight());

        mContentRect.set(0, 0 + mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);

        mColorLineHeight = mContentRect.bottom - mContentRect.top;

        // The bounds follow the view's width: a 300 px wide view gets bands from x 15 to 285 and
        // the cursor at x 150.
        xPosL = mContentRect.left;
        xPosR = mContentRect.right;

        drawYLabels(canvas);

        drawGradientLine(canvas);

        drawCursor(value, canvas);
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(1.6f);
        // Dashes are 3 px on and 4 px off, with the pattern starting 1 px in.
        textPaint.setPathEffect(new DashPathEffect(new float[]{3.f, 4.f}, 1));
        textPaint.setTextSize(20f);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        float xL = xPosL + 15;
        float xR = xPosR - 15;

        for (int i = 0; i < 7; i++) {
            float yAxis_mmol = yAxis1[i];
            // With a 200 px scale, 22.2 maps to 32.4 and 3.9 to 178.8.
            float y = mColorLineHeight * ((25f - yAxis_mmol) / 25f);
            y += 10; // top offset
            yPosArray[i] = y;

            // white dashed line
            if (i < 6) {
                // No line is drawn at the 0 threshold, which is the bottom of the scale.
                canvas.drawLine(xL, y, xR, y, textPaint);
            }
        }
    }


    private void drawGradientLine(Canvas canvas) {

        gradient.setStyle(Paint.Style.FILL);
        gradient.setStrokeCap(Paint.Cap.ROUND);
        // Once a shader is set it supplies each band's fill in place of this colour.
        gradient.setColor(Color.BLACK);
        gradient.setAntiAlias(true);

        float xL = xPosL + 15;
        float xR = xPosR - 15;

        path.reset();
        path.addRect(new RectF(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.bottom), Path.Direction.CW);
        // The clip is never restored, so it also cuts the bands and the cursor drawn later in this
        // frame to the content box.
        canvas.clipPath(path);


        LinearGradient gradient1 = new LinearGradient(xL, mContentRect.top, xL, yPosArray[0], new int[]{Color.parseColor("#D06042"), Color.parseColor("#FF0000")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient1);
        rectF.left = xL;
        rectF.top = mContentRect.top;
        rectF.right = xR;
        rectF.bottom = yPosArray[0] - 0.7f;
        path.reset();
        // rounded top corners
        float[] rids1 = {25f, 25f, 25f, 25f, 0f, 0f, 0f, 0f};
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get the 25 px radius.
        path.addRoundRect(rectF, rids1, Path.Direction.CW);
        canvas.drawPath(path, gradient);

        LinearGradient gradient2 = new LinearGradient(xL, yPosArray[0], xL, yPosArray[1], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#F2CB32")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient2);
        rectF.left = xL;
        // The middle bands are plain rectangles inset 0.7 px from each threshold, leaving a 1.4 px
        // strip where the dashed line shows.
        rectF.top = yPosArray[0] + 0.7f;
        rectF.right = xR;
        rectF.bottom = yPosArray[1] - 0.7f;
        canvas.drawRect(rectF, gradient);

        LinearGradient gradient3 = new LinearGradient(xL, yPosArray[1], xL, yPosArray[2], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient3);
        rectF.left = xL;
        rectF.top = yPosArray[1] + 0.7f;
        rectF.right = xR;
        rectF.bottom = yPosArray[2] - 0.7f;
        canvas.drawRect(rectF, gradient);

        LinearGradient gradient4 = new LinearGradient(xL, yPosArray[2], xL, yPosArray[3], new int[]{Color.parseColor("#ABEA45"), Color.parseColor("#48EA45"), Color.parseColor("#45EA98")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient4);
        rectF.left = xL;
        rectF.top = yPosArray[2] + 0.7f;
        rectF.right = xR;
        rectF.bottom = yPosArray[3] - 0.7f;
        canvas.drawRect(rectF, gradient);

        LinearGradient gradient5 = new LinearGradient(xL, yPosArray[3], xL, yPosArray[4], new int[]{Color.parseColor("#ECE82C"), Color.parseColor("#C1EC2C")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient5);
        rectF.left = xL;
        rectF.top = yPosArray[3] + 0.7f;
        rectF.right = xR;
        rectF.bottom = yPosArray[4] - 0.7f;
        canvas.drawRect(rectF, gradient);

        LinearGradient gradient6 = new LinearGradient(xL, yPosArray[4], xL, yPosArray[5], new int[]{Color.parseColor("#EA8245"), Color.parseColor("#EAB245")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient6);
        rectF.left = xL;
        rectF.top = yPosArray[4] + 0.7f;
        rectF.right = xR;
        rectF.bottom = yPosArray[5] - 0.7f;
        canvas.drawRect(rectF, gradient);

        LinearGradient gradient7 = new LinearGradient(xL, yPosArray[5], xL, yPosArray[6], new int[]{Color.parseColor("#FF0000"), Color.parseColor("#D06042")}, null, Shader.TileMode.MIRROR);
        gradient.setShader(gradient7);
        rectF.left = xL;
        rectF.top = yPosArray[5] + 0.7f;
        rectF.right = xR;
        // In a 210 px view this edge is 209.3, past the clip's bottom at 205, so the lowest 4.3 px
        // of the band, including part of its rounding, is hidden.
        rectF.bottom = yPosArray[6] - 0.7f;
        path.reset();
        // rounded bottom corners
        float[] rids = {0f, 0f, 0f, 0f, 50f, 50f, 50f, 50f};
        // Only the bottom-right and bottom-left pairs are non-zero, each with a 50 px radius.
        path.addRoundRect(rectF, rids, Path.Direction.CW);
        canvas.drawPath(path, gradient);

    }

    private void drawCursor(float sensorValue, Canvas canvas) {
        sensorValue = sensorValue < 0 ? 0 : sensorValue;
        sensorValue = sensorValue > 23 ? 23 : sensorValue;
        int height = getHeight() - mOffSetTop - mOffSetBottom;
        // Uses the same mapping as the dashed lines, because getHeight() minus both offsets equals
        // mColorLineHeight. A reading of 30 clamps to 23, so on a 200 px scale it sits at y 26,
        // above the first line at 32.4.
        float y = height * ((25f - sensorValue) / 25f);
        y += 10; // top offset

        mCursorPaint.setStyle(Paint.Style.FILL);
        mCursorPaint.setColor(Color.WHITE);
        mCursorPaint.setStrokeWidth(3.5f);
        mCursorPaint.setAntiAlias(true);
        // The centre x is half the content width, which is the view's centre because xPosL is 0.
        canvas.drawCircle((xPosR - xPosL) / 2, y, 8.5f, mCursorPaint);
    }

}
