/*
 * Shows a popup marker for a highlighted point on an MPAndroidChart chart. refreshContent fills
 * three text views from the entry's type and the display mode, then lets the superclass lay the
 * view out. draw asks getOffsetForDrawingAtPoint where the bubble goes, traces a white box with an
 * arrow pointing at the point, and paints the inflated layout inside it. Both methods test the
 * same posY and posX thresholds, so the outline, the arrow and the content stay in line.
 */
package com.zallanor.sibionicscgm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    /**
     * Sets the gap between the point and the bubble edge and the width of the arrow base; the
     * arrow tip rises 0.75 of this above a lower bubble.
     */
    public static final int ARROW_SIZE = 40;
    private static final float STOKE_WIDTH = 5.0f;
    /**
     * Shortens the downward arrow. With the bubble above, its bottom sits at posY - 40 - 5, so the
     * tip ends at posY - 15. With the bubble below, its top sits at posY + 40, so the tip stops at
     * posY + 10.
     */
    private static final float CIRCLE_OFFSET = 10;

    private final TextView tvGlucoseValue, tvGlucoseState ,tvDate;
    // 0: full date and time, 1: time only, 2: value only
    private int showDate = 0;

    /**
     * In mode 2, date and state are hidden once here. The glucose branch for mode 2 never touches
     * visibility and relies on this, while the other data branches set visibility themselves.
     */
    public XYMarkerView(Context context, int showDate) {
        super(context, R.layout.layout_xymark_view);
        tvGlucoseValue = findViewById(R.id.tvGlucoseValue);
        tvGlucoseState = findViewById(R.id.tvGlucoseState);
        tvDate = findViewById(R.id.tvDate);
        this.showDate = showDate;
        if (showDate == 2){
            tvDate.setVisibility(GONE);
            tvGlucoseState.setVisibility(GONE);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LogUtil.e("index:" + highlight.getDataSetIndex() + "  x:" + e.getX() + "  y:" + e.getY());

        // Candle entries show only the high value with no decimals; the other views keep their
        // previous text and visibility.
        if (e instanceof CandleEntry){
            CandleEntry candleEntry = (CandleEntry)e;
            tvGlucoseValue.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true));
        } else {
            Object data = e.getData();

            if (data instanceof BloodGlucoseEntity) {
                BloodGlucoseEntity bg = (BloodGlucoseEntity) data;

                // Picks the processed or raw timestamp; that time feeds both the glucose
                // conclusion and the date text.
                long milliseconds = Tools.isTimestampOptimization() ? bg.getProcessedTimeMills() : bg.getTimeMillis();
                if (showDate == 0){
                    tvGlucoseValue.setText(Tools.get1point(e.getY()));
                    String conclusion = com.zallanor.sibionicscgm.utils.Utils.getGlucoseConclusion(getContext(), e.getY(), milliseconds);

                    LogUtil.e("glucoseValue:" + bg.getGlucoseValue() + "  conclusion:" + conclusion);
                    tvGlucoseState.setText(conclusion);
                    tvDate.setText(DateUtil.timestampToDateYYMMDD_HHMM1(milliseconds));
                    tvGlucoseValue.setVisibility(VISIBLE);
                    tvGlucoseState.setVisibility(VISIBLE);
                    tvDate.setVisibility(VISIBLE);
                } else if (showDate == 1){
                    tvGlucoseValue.setText(Tools.get1point(e.getY()));
                    String conclusion = com.zallanor.sibionicscgm.utils.Utils.getGlucoseConclusion(getContext(), e.getY(), milliseconds);
                    tvGlucoseState.setText(conclusion);

                    tvDate.setText(DateUtil.timestampToDateHHMM(milliseconds));
                    tvGlucoseValue.setVisibility(VISIBLE);
                    tvGlucoseState.setVisibility(VISIBLE);
                    tvDate.setVisibility(VISIBLE);
                } else if (showDate == 2){
                    tvGlucoseValue.setText(Tools.get1point(e.getY()));
                }
            } else if (data instanceof RecordEventEntity){
                RecordEventEntity recordEntity = (RecordEventEntity) data;
                if (recordEntity == null){
                    return;
                }

                // Modes above 1 show the whole start-time string. Modes 0 and 1 keep characters 11
                // to 15, and a string shorter than 16 characters throws here.
                if (showDate > 1){
                    tvGlucoseValue.setVisibility(GONE);
                    tvGlucoseState.setVisibility(GONE);
                    tvDate.setVisibility(VISIBLE);
                    tvDate.setText(recordEntity.getStartTime());
                } else {
                    tvGlucoseValue.setVisibility(GONE);
                    tvGlucoseState.setVisibility(GONE);
                    tvDate.setVisibility(VISIBLE);
                    tvDate.setText(recordEntity.getStartTime().substring(11, 16));
                }
            } else if (data != null && (data instanceof Long)){
                long time = (long)data;

                tvGlucoseValue.setText(Tools.get1point(e.getY()));
                tvGlucoseValue.setVisibility(VISIBLE);
                tvGlucoseState.setVisibility(GONE);
                tvDate.setText(DateUtil.timestampToDateHHMM(time));
                tvDate.setVisibility(VISIBLE);
            } else {
                tvGlucoseValue.setText(Tools.get1point(e.getY()));
                tvGlucoseValue.setVisibility(VISIBLE);
                tvGlucoseState.setVisibility(GONE);
                tvDate.setVisibility(GONE);
            }
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        // getOffset returns the marker's own MPPointF, which is changed in place, so each call
        // overwrites the previous result.
        MPPointF offset = getOffset();

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // Near the top edge the bubble drops below the point. With height 100 and posY 120, 120 <
        // 140 gives offset.y = 40. Otherwise it sits above, lifted by the stroke width as well.
        if (posY < height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }

        // With chart width 1000 and marker width 200, posX 850 > 800 right-aligns the bubble
        // (offset.x = -200). posX 300 > 100 centres it (offset.x = -100). posX 80 keeps its left
        // edge on the point.
        if(posX > chart.getWidth() - width) {
            offset.x = - width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = - width / 2f;
            }
        }

        return offset;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Both paints are rebuilt on every draw call.
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(STOKE_WIDTH);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.parseColor("#60000000"));

        Paint mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.WHITE);

        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // The save state is restored after drawing, so the translate below does not leak into
        // later chart drawing.
        int saveState = canvas.save();

        Path mMarkerShapePath = null;

        // marker below the point, arrow on its top edge
        if (posY < height + ARROW_SIZE) {
            mMarkerShapePath = new Path();
            mMarkerShapePath.moveTo(0, 0);

            // The three arrow positions mirror the three offset.x cases, so the tip lands on posX.
            // Right-aligned puts the tip at x = width with offset -width, centred at width/2 with
            // offset -width/2, and left at x = 0 with offset 0.
            if(posX > chart.getWidth() - width) {
                mMarkerShapePath.lineTo(width - ARROW_SIZE, 0);
                mMarkerShapePath.lineTo(width, - ARROW_SIZE * 0.75f);
                mMarkerShapePath.lineTo(width, 0);
            } else if (posX > width / 2) {
                mMarkerShapePath.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                mMarkerShapePath.lineTo(width / 2, - ARROW_SIZE * 0.75f);
                mMarkerShapePath.lineTo(width / 2 + ARROW_SIZE / 2, 0);
            } else {
                mMarkerShapePath.lineTo(0, - ARROW_SIZE * 0.75f);
                mMarkerShapePath.lineTo(ARROW_SIZE, 0);
            }
            // After the arrow the top edge runs on to the right corner, and the path then closes
            // around the rectangle.
            mMarkerShapePath.lineTo(width + 0, 0);
            mMarkerShapePath.lineTo(width + 0, height + 0);
            mMarkerShapePath.lineTo(0, height + 0);
            mMarkerShapePath.lineTo(0 , 0f);
            // The path uses the same offset as the content, so the outline wraps the layout
            // exactly.
            mMarkerShapePath.offset(offset.x + posX, offset.y + posY);
        }
        else {
            mMarkerShapePath = new Path();
            mMarkerShapePath.moveTo(0, 0);
            mMarkerShapePath.lineTo(width + 0, 0);
            mMarkerShapePath.lineTo(width + 0, height + 0);

            // The downward arrow is placed in the bottom edge with the same right, centre and left
            // split as the upward one.
            if(posX > chart.getWidth() - width) {
                mMarkerShapePath.lineTo(width , height + ARROW_SIZE - CIRCLE_OFFSET);
                mMarkerShapePath.lineTo(width - ARROW_SIZE, height + 0);
                mMarkerShapePath.lineTo(0, height + 0);
            } else if (posX > width / 2) {
                mMarkerShapePath.lineTo(width / 2 + ARROW_SIZE / 2, height + 0);
                mMarkerShapePath.lineTo(width / 2, height + ARROW_SIZE - CIRCLE_OFFSET);
                mMarkerShapePath.lineTo(width / 2 - ARROW_SIZE / 2, height + 0);
                mMarkerShapePath.lineTo(0, height + 0);
            } else {
                mMarkerShapePath.lineTo(ARROW_SIZE, height + 0);
                mMarkerShapePath.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                mMarkerShapePath.lineTo(0, height + 0);
            }
            mMarkerShapePath.lineTo(0 , 0f);
            mMarkerShapePath.offset(offset.x + posX, offset.y + posY);
        }

        // Fill first, then stroke, so the translucent border stays visible over the white
        // background.
        canvas.drawPath(mMarkerShapePath, mBackgroundPaint);
        canvas.drawPath(mMarkerShapePath, mPaint);
        // Moves the origin to the bubble's top-left corner, where the inflated layout expects to
        // start.
        canvas.translate(posX + offset.x, posY + offset.y);

        // This single-argument call draws the inflated view itself, not this three-argument
        // override.
        draw(canvas);

        canvas.restoreToCount(saveState);
    }
}
