/*
 * A horizontal ruler drawn around a fixed center marker. The value lies between min and max in
 * steps of perValue, and each step is gap pixels apart, so dragging by one gap moves one step.
 * onDraw shifts the ticks so the current value sits under the center line. onTouchEvent turns drag
 * distance into whole steps, clamps and rounds the result, and notifies the listener. Values set
 * in code do not trigger the listener.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallanor.sibionicscgm.R;

/**
 * 刻度尺：左右拖动选值，向左拖数值变大。范围、初值与步长来自布局属性 rulerMin、rulerMax、rulerValue、rulerStep，
 * 或由 setValue 设置。只有拖动改变数值时才回调 OnValueChangedListener。
 */
public class RulerView extends View {
    /**
     * perValue is the value per tick. It is a divisor throughout, so it is expected to be greater
     * than zero.
     */
    private float minValue, maxValue, currentValue, perValue;
    //每几个小刻度一个带数字的长刻度
    private int lineCount = 10;
    //相邻刻度的间距(px)
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private OnValueChangedListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = a.getFloat(R.styleable.RulerView_rulerMin, 0);
        maxValue = a.getFloat(R.styleable.RulerView_rulerMax, 100);
        currentValue = a.getFloat(R.styleable.RulerView_rulerValue, minValue);
        perValue = a.getFloat(R.styleable.RulerView_rulerStep, 1);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // One tick apart equals 8dp, for example 24px on a density-3 screen.
        gap = 8 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float minValue, float maxValue, float currentValue, float perValue, int lineCount) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.perValue = perValue;
        this.lineCount = lineCount;
        // setCurrentValue clamps the new value to the new range, and it does not notify the
        // listener.
        setCurrentValue(currentValue);
    }

    public void setCurrentValue(float value) {
        // Clamping keeps the value inside the range: with min 0 and max 100, 120 becomes 100.
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // count is the index of the last tick: 0 to 100 with step 1 gives 100, so 101 ticks are
        // drawn.
        int count = Math.round((maxValue - minValue) / perValue);
        // The current value as a possibly fractional tick index, e.g. value 5.5 with min 0 and
        // step 1 gives 5.5.
        float current = (currentValue - minValue) / perValue;
        paint.setColor(Color.GRAY);
        for (int i = 0; i <= count; i++) {
            // The current index sits at the center, and tick i moves (i - current) gaps away. With
            // current 5 and gap 24px, tick 7 is drawn 48px right of center.
            float x = center + (i - current) * gap;
            // Ticks off either edge are skipped, which keeps long ranges cheap to draw.
            if (x < 0 || x > getWidth()) continue;
            boolean isLong = i % lineCount == 0;
            canvas.drawLine(x, 0, x, getHeight() / (isLong ? 2f : 4f), paint);
            // The label is rounded to one decimal, e.g. 0.1 times 3 shows 0.3 rather than
            // 0.30000001.
            if (isLong) canvas.drawText(String.valueOf(Math.round((minValue + i * perValue) * 10) / 10f), x, getHeight() * 0.8f, paint);
        }
        paint.setColor(Color.rgb(14, 168, 234));
        // The blue center marker is drawn last, so it sits over the ticks.
        canvas.drawLine(center, 0, center, getHeight() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving left makes lastX minus X positive, which raises the value. With gap
            // 24px, a 50px drag left gives round(2.08), which is 2 steps.
            int steps = Math.round((lastX - event.getX()) / gap);
            if (steps != 0) {
                // Only the consumed steps move lastX, so the 2px left over from the example
                // carries into the next move.
                lastX -= steps * gap;
                int index = Math.round((currentValue - minValue) / perValue) + steps;
                // The new index is clamped to the valid range, here 0 to 100, so dragging past an
                // end stops at min or max.
                index = Math.max(0, Math.min(Math.round((maxValue - minValue) / perValue), index));
                //按步长取整，去掉浮点误差
                float value = Math.round((minValue + index * perValue) * 100) / 100f;
                // At an end the clamped value equals the current one, so no redraw or callback
                // happens.
                if (value != currentValue) {
                    currentValue = value;
                    invalidate();
                    if (listener != null) listener.onValueChanged(value);
                }
            }
        }
        // Returning true claims the gesture, so ACTION_MOVE events keep coming after ACTION_DOWN.
        return true;
    }

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }
}
