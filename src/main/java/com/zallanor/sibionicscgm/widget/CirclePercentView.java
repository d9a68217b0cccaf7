/*
 * Draws a square ring gauge: a full background circle and, over it, an arc starting at the top
 * whose sweep is the value as a share of 25. The arc takes its color from a vertical gradient
 * built in onSizeChanged or, when the gradient is off, from the band the value falls in. Only the
 * two-argument constructor reads XML attributes. setValue triggers a redraw, while the other
 * setters only change fields. Start and end colors are read only when the gradient is rebuilt on a
 * size change.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.zallanor.sibionicscgm.R;

public class CirclePercentView extends View {
    public final static int MAX = 100;
    private int bgColor;//背景色
    private int progressColor;//进度条颜色
    /**
     * Divisor for the ring thickness: with the default 8, the stroke is one eighth of the
     * half-width.
     */
    private int radius = WIDTH_RADIUS_RATIO;

    private Paint mPaint;

    private LinearGradient gradient;
    private RectF rectF;//用于定义的圆环的形状和大小的界限
    private float value;

    public static final int WIDTH_RADIUS_RATIO = 8;
    private boolean isGradient;

    private int startColor;
    private int endColor;

    /**
     * No attributes are read here, so radius keeps its default until setRadius, and onDraw divides by it.
     */
    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        bgColor = arr.getColor(R.styleable.CirclePercentView_backgroundColor,
                getResources().getColor(R.color.gray_CFCFCF));// 设置默认色
        progressColor = arr.getColor(R.styleable.CirclePercentView_progressColor,
                getResources().getColor(R.color.orange_FFC032));
        radius = arr.getInt(R.styleable.CirclePercentView_radius, WIDTH_RADIUS_RATIO);
        isGradient = arr.getBoolean(R.styleable.CirclePercentView_isGradient, false);

        startColor = arr.getColor(R.styleable.CirclePercentView_startColor,
                getResources().getColor(R.color.black_3A3D4E));

        endColor = arr.getColor(R.styleable.CirclePercentView_endColor,
                getResources().getColor(R.color.black_475B80));
        arr.recycle();//内存回收
        init();
    }

    public CirclePercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, so the view is square and centre serves for both
        // axes.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from (width, 0) to (width, height), so its color changes from top to
        // bottom only.
        gradient = new LinearGradient(getWidth(), 0f, getWidth(), getHeight(),
                startColor, endColor, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //get the width/2
        int centre = getWidth() / 2;
        //calculate the strokeWidth according to radius
        int strokeWidth = centre / radius;//Attr:srokeWidth随半径改变
        //restore the paint
        mPaint.setShader(null);
        // All of this is integer math: a 200 px wide view gives centre 100 and, with radius 8, a
        // stroke of 12. The ring is then centred at 100 with radius 94, so its outer edge meets
        // the view edge.
        mPaint.setStrokeWidth(strokeWidth);
        // bgColor shows only because the gradient shader left from the last draw was cleared just
        // above.
        mPaint.setColor(bgColor);

        //draw background
        canvas.drawCircle(centre, centre, centre - strokeWidth / 2, mPaint);

        // Updated from the current size and stroke on every draw, so the arc follows size or radius changes.
        if (rectF == null) {
            rectF = new RectF();
        }
        // Insets the arc bounds by half the stroke, giving (6, 6, 194, 194) on a 200 px view, the
        // same circle as the background ring.
        rectF.set(strokeWidth / 2, strokeWidth / 2,
                centre * 2 - strokeWidth / 2, centre * 2 - strokeWidth / 2);
        if (isGradient) {
            mPaint.setShader(gradient);
        } else {
            // The bands mirror around 3.9 to 10.0: above 22.2 and at or below 2.8 share one color,
            // 13.9 to 22.2 and 2.8 to 3.3 share another, and 10.0 to 13.9 and 3.3 to 3.9 share a
            // third. A value of 5.0 falls in the middle band.
            if (this.value > 22.2) {
                mPaint.setColor(Color.parseColor("#EA3E33"));
            } else if (this.value > 13.9) {
                mPaint.setColor(Color.parseColor("#F29D32"));
            } else if (this.value > 10.0) {
                mPaint.setColor(Color.parseColor("#ECE82C"));
            } else if (this.value > 3.9) {
                mPaint.setColor(Color.parseColor("#5DB74B"));
            } else if (this.value > 3.3) {
                mPaint.setColor(Color.parseColor("#ECE82C"));
            } else if (this.value > 2.8) {
                mPaint.setColor(Color.parseColor("#F29D32"));
            } else {
                mPaint.setColor(Color.parseColor("#EA3E33"));
            }
        }
        //draw the arc
        float value = this.value / 25F * 100; //Attr:当前进度
        canvas.drawArc(rectF, -90, (value) * 3.6f, false, mPaint);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);//只描边，不填充
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置轮廓的样式
        mPaint.setAntiAlias(true);//选择是否抗锯齿，如果设置会增强画质
    }

    @Keep
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
