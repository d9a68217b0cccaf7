/*
 * Draws a two-day event timeline: two tinted horizontal bands, one per day, each with a date label
 * on its left, an icon for every recorded event placed across its band by time of day, and hour
 * labels along the top. setValues stores the per-day event lists and asks for a redraw. onDraw
 * then resets the paints, fills the background, draws the bands, then each day's label and icons,
 * and finally the axis, in that order. Markers appear only when the list holds exactly two days.
 * The icon positions computed in drawMark are written into xPos and yPos, indexed by day.
 */
package com.zallanor.sibionicscgm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TwoDayEventRecordProgressView extends View {

    private RectF mContentRect = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mBitmapWidth;
    private float mBitmapHeight;
    /**
     * The outer list is indexed by day, 0 for the upper band and 1 for the lower. Each inner list
     * holds that day's events.
     */
    private List<List<RecordEventEntity>> recordEntityList = new ArrayList<>();
    // 测量结果保存在这里
    private float[] xPos;
    private float[] yPos;

    public TwoDayEventRecordProgressView(Context context) {
        super(context);
    }

    public TwoDayEventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoDayEventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list is replaced by an empty one, which onDraw treats as nothing to mark. Otherwise
     * the position arrays are sized to the number of days.
     */
    public void setValues(List<List<RecordEventEntity>> entityList) {
        this.recordEntityList = entityList;
        if (this.recordEntityList == null) {
            this.recordEntityList = new ArrayList<>();
        } else {
            xPos = new float[entityList.size()];
            yPos = new float[entityList.size()];
        }

        invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paints are reset on every draw because initRect and initTimeAxis change their colour
        // and size. The day labels are drawn before initTimeAxis, so they use the 22 px bold grey
        // text style set here.
        initPaint();
        initRect(canvas);
        initBar(canvas);

        // Markers are drawn only for exactly two day lists, so index 0 or 1 always fits xPos and
        // yPos, which setValues sized to 2. A day without events (null) gets no label or marks.
        if (recordEntityList != null && recordEntityList.size() == 2) {
            for (int day = 0; day < 2; day++) {
                if (recordEntityList.get(day) == null) continue;
                initLeftLabel(canvas, day);
                for (RecordEventEntity entity : recordEntityList.get(day)) {
                    drawMark(canvas, entity, day);
                }
            }
        }
        // The axis is drawn last, after it has switched textPaint to 30 px light grey.
        initTimeAxis(canvas);
    }

    private void initPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0.6f);
        mPaint.setColor(Color.parseColor("#55000000"));
        mPaint.setPathEffect(null);

        textPaint.setTextSize(22);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor("#FF707070"));
    }

    private void initRect(Canvas canvas) {
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The content rect covers the whole view and is the reference for every other position in
        // this class.
        mContentRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mContentRect, mPaint);
    }

    /**
     * Both bands run from 50 px plus 5 dp on the left to 50 px short of the right edge, and each
     * is 67 px tall. The second starts 45 px below the end of the first.
     */
    private void initBar(Canvas canvas) {
        float offsetX = Tools.dip2px(getContext(), 5);
        float left = 50 + offsetX;
        float right = mContentRect.right - 50;
        int top_height = 67;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //顶
        float topTop = mContentRect.top + 70;
        float topBottom = topTop + top_height;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(left, topTop, right, topBottom, paint);

        //底
        float bottomTop = topBottom+45;
        float bottomBottom = bottomTop + top_height;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(left, bottomTop, right, bottomBottom, paint);
    }

    private void initTimeAxis(Canvas canvas) {
        float offsetX = Tools.dip2px(getContext(), 5);
        float left = 50 + offsetX;
        float right = mContentRect.right - 50;
        // The width is split into six equal columns of four hours each. For example, a 1000 px
        // view where 5 dp is 10 px gives left 60, right 950 and w ≈ 148.3, so 04:00 starts at
        // about 208.3.
        float w = (right - left) / 6;
        float start = left;
        float start1 = left + w;
        float start2 = left + w * 2;
        float start3 = left + w * 3;
        float start4 = left + w * 4;
        float start5 = left + w * 5;
        // The baseline sits 10 dp from the top, above the first band.
        float y = Tools.dip2px(getContext(), 10);
        textPaint.setColor(Color.parseColor("#FFB8B8B8"));
        textPaint.setTextSize(30);
        canvas.drawText("00:00", start, y, textPaint);
        canvas.drawText("04:00", start1, y, textPaint);
        canvas.drawText("08:00", start2, y, textPaint);
        canvas.drawText("12:00", start3, y, textPaint);
        canvas.drawText("16:00", start4, y, textPaint);
        canvas.drawText("20:00", start5, y, textPaint);
        // The 24:00 label is pulled 30 px left of the right end so its text stays over the bar
        // area.
        canvas.drawText("24:00",left + w*6 - 30, y, textPaint);
    }

    /**
     * Expects the day's list to hold at least one event, because it reads the first entry's start
     * time.
     */
    private void initLeftLabel(Canvas canvas, int day) {
        // The day's first start time gives the label.
        String date = recordEntityList.get(day).get(0).getStartTime();
        long time = DateUtil.dateToTimestamp0(date);
        String timestampToDate = DateUtil.timestampToDate(time, "MM.dd");
        // The label is drawn at x 0 with baselines 110 and 222, which fall inside the first and
        // second band.
        canvas.drawText(timestampToDate, 0, mContentRect.top + (day == 0 ? 110 : 222), textPaint);
    }

    private void drawMark(Canvas canvas, RecordEventEntity entity, int index) {
        canvas.save();
        float offsetIcon = 65;
        //图标可绘制范围
        float maxLeft = mContentRect.right - mContentRect.left - offsetIcon*2;
        float maxTop = mContentRect.bottom - mContentRect.top;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;

        //动态计算范围
        String startTime = entity.getStartTime();
        // Midnight of the event's day is built from the first ten characters of its start time, so
        // the start time must begin with a date part that dateToTimestamp can parse.
        String startTime0 = startTime.substring(0, 10) + " 00:00:00";
        long startTimeM0 = DateUtil.dateToTimestamp(startTime0);
        long startTimeM = DateUtil.dateToTimestamp0(startTime);
        // This is the fraction of the day elapsed at the event's start. For example, an event at
        // 06:00 gives 6 h / 24 h = 0.25. With a 1000 px wide view, maxLeft is 870, so left = 80 +
        // 217.5 = 297.5.
        float leftRate = (float) (startTimeM - startTimeM0) * 1.0f / ( 24 * 60 * 60 * 1000L);
        float left = 80 + maxLeft * leftRate;

        float x = mContentRect.left + left;
        float y;

        LogUtil.e("名字:" + entity.getName() + " left:" + left + " leftRate:" + leftRate + "    entity-->" + entity.toString());

        //使用的中心坐标点
        if (entity.getName().equals(EventRecordProgressView.EventName.MEAL.getName())) {
            //就餐
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
        } else if (entity.getName().equals(EventRecordProgressView.EventName.SPORT.getName())) {
            //运动
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
        } else if (entity.getName().equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
            //口服药
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
        } else if (entity.getName().equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            //胰岛素
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
        } else if (entity.getName().equals(EventRecordProgressView.EventName.SLEEP.getName())) {
            //睡眠
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
        } else if (entity.getName().equals(EventRecordProgressView.EventName.HEATH.getName())) {
            //健康状态
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
        } else if (entity.getName().contains(EventRecordProgressView.EventName.FIGURE.getName()) || entity.getName().contains(EventRecordProgressView.EventName.FIGURE_CALIBRATION.getName())) {
            // Names that merely contain either figure text, not only names equal to it, get the
            // glucose icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
        } else {
            // Any name not matched above falls back to the health icon.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
        }

        // The icon is centred in its day's band: 70..137 for the first day, 182..249 for the second.
        y = mContentRect.top + (index == 0 ? 70 : 182) + 67 / 2f - bitmap.getHeight() / 2f;

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        // Shifts x by half the icon width so the icon is centred on the event's time position.
        x -= bitmap.getWidth()/2f;
        // Keeps the icon's left edge at most 80 + maxLeft, and its bottom within the view height below.
        if (x > 80 + maxLeft) {
            x = 80 + maxLeft;
        }
        //测量元素坐标
        xPos[index] = x;
        if (y > maxTop - bitmap.getHeight()) {
            y = maxTop - bitmap.getHeight();
        }
        yPos[index] = y;
        canvas.drawBitmap(bitmap, x, y, mPaint);

        canvas.restore();
    }

}
