/*
 * A horizontal time strip that draws one icon per recorded event and shows a popup for the icon
 * that is tapped. Callers set the time window with setTimeMills and the events with setValues,
 * which triggers a redraw. onDraw paints a white box with a grey border and then calls drawCursor
 * for each event. drawCursor picks a bitmap by event name, scales it to 44x44, places it by the
 * event's time offset within the window, and stores its x in xPos. On ACTION_UP, onTouchEvent
 * hit-tests the touch x against those stored positions, so taps match only what the last draw
 * placed. The optional listener receives the tap's screen position and the whole event list.
 */
package com.zallanor.sibionicscgm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.popup.easypop.EverywherePopup;

import java.util.ArrayList;
import java.util.List;

public class EventRecordProgressView extends View {

    private RectF mContentRect = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Insets of the content box from the view edges, in pixels.
     */
    private int mOffSetLeft, mOffSetRight, mOffSetTop, mOffSetBottom;
    private EverywherePopup mEverywherePopup;
    private OnClickEventListener listener;
    private long startTimeMills, endTimeMills;
    /**
     * Window length in milliseconds as a float; it divides an event's time offset to give its
     * fraction of the strip.
     */
    private float denominator;
    /**
     * Left x of each drawn icon, indexed like recordEntityList. drawCursor fills it and
     * onTouchEvent reads it.
     */
    private float[] xPos;
    /**
     * Width of the last icon drawn; every icon is scaled to 44x44, so this one value is the hit
     * width for all entries.
     */
    private float mBitmapWidth;
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();

    public EventRecordProgressView(Context context) {
        super(context);
        // A single popup is created per view and reused for every tap.
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }

    /**
     * Offsets are set only here. The other constructors leave the offsets at 0.
     */
    public EventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOffSetLeft = Tools.dip2px(context, 0f);
        mOffSetRight = Tools.dip2px(context, 0f);
        mOffSetTop = Tools.dip2px(context, 0f);
        mOffSetBottom = Tools.dip2px(context, 0f);
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }

    public EventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }

    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * Call this before events are drawn: while both times are 0, denominator is 0 and every
     * computed x is infinite or NaN.
     */
    public void setTimeMills(long startTimeMills, long endTimeMills) {
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
        denominator = (endTimeMills - startTimeMills) * 1.0f;
    }

    /**
     * The list is kept by reference, and null becomes an empty list. Otherwise xPos is reallocated
     * to the list's size and filled on the next onDraw.
     */
    public void setValues(List<RecordEventEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
        if (recordEntityList == null) {
            this.recordEntityList = new ArrayList<>();
        } else {
            xPos = new float[recordEntityList.size()];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Clipping to the view bounds keeps icons and border lines from painting outside the view.
        canvas.clipRect(0, 0, width, height);

        mPaint.setStrokeWidth(2.5f);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(22.0f);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_black_text));
        //rect区域
        mContentRect.set(mOffSetLeft, mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);
        canvas.drawRect(mContentRect, mPaint);

        mPaint.setColor(Color.parseColor("#EBEBEB"));
        //上边框
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mPaint);
        //下边框
        canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        //左边框
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        //右边框
        canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);

        // With no events, only the empty bordered box is drawn.
        if (recordEntityList == null || recordEntityList.isEmpty()) return;

        for (int i = 0; i < recordEntityList.size(); i++) {
            drawCursor(canvas, recordEntityList.get(i), i);
        }
    }


    @TargetApi(21)
    private void drawCursor(Canvas canvas, RecordEventEntity recordEventEntity, int index) {
        if (recordEventEntity == null) return;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        // Event start minus window start, in milliseconds, after parsing the stored start time
        // string with DateUtil.dateToTimestamp0.
        long time = DateUtil.dateToTimestamp0(recordEventEntity.getStartTime()) - startTimeMills;

        Bitmap bitmap;
        // Finger-blood names are matched with contains, and the other names need an exact match.
        // Any name that matches none of them falls back to the meal icon.
        if (recordEventEntity.getName().contains(EventRecordProgressView.EventName.FIGURE.getName()) ||
                recordEventEntity.getName().contains(EventRecordProgressView.EventName.FIGURE_CALIBRATION.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.MEAL.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.SPORT.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.SLEEP.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
        } else if (recordEventEntity.getName().equals(EventRecordProgressView.EventName.HEATH.getName())) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
        }

        // Every icon is resized to 44x44 pixels whatever the source size, which makes the shared
        // mBitmapWidth valid.
        bitmap = scaleImage(bitmap, 44, 44);
        mPaint.setColor(Color.WHITE);
        // Example: with a 10,000 ms window, an event 2,500 ms in, and a right edge at 400, x =
        // 2500 / 10000 * 400 = 100.
        float xPos = (time) / denominator * (mContentRect.right);
        mBitmapWidth = bitmap.getWidth();
        // Clamping keeps late icons inside the box: with right at 400 and a 44 px icon, any x
        // above 356 is drawn at 356.
        if (xPos > ((mContentRect.right) - mBitmapWidth)) {
            xPos = ((mContentRect.right) - mBitmapWidth);
        }
        this.xPos[index] = xPos;
        // The icon is centred vertically with bottom used as the box height; for example, bottom
        // 88 gives (88 - 44) / 2 = 22.
        float yPos = ((mContentRect.bottom) - bitmap.getHeight()) / 2;
        try {
            canvas.drawBitmap(bitmap, xPos, yPos, mPaint);
        } catch (Exception e) {
            LogUtil.e("e-->" + e.getMessage());
        }

    }

    /**
     * Scales x and y by separate factors, so the aspect ratio is not kept; for example, an 88x66
     * source gives sx 0.5 and sy of about 0.667. A null source returns null.
     */
    private static Bitmap scaleImage(Bitmap org, int newWidth, int newHeight) {
        if (org == null)
            return null;

        int width = org.getWidth();
        int height = org.getHeight();

        float sx = (float) newWidth / width;
        float sy = (float) newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
    }

    /**
     * These labels are the names FastEventRecordDialog writes into records, and drawCursor picks
     * icons by comparing record names to them. setName changes the shared constant for every user
     * of the enum.
     */
    public enum EventName {
        MEAL("进餐"),
        SPORT("运动"),
        MEDICINE("用药"),
        INSULIN("胰岛素"),
        HEATH("身体状态"),
        FIGURE("指血"),
        FIGURE_CALIBRATION("指血校准"),
        SLEEP("睡眠记录");
        private String name;

        EventName(String name) {
            this.name = name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int w_x = (int) event.getRawX();
        int w_y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_UP:
                // Because x and y are view-local, this test amounts to x < width and y < height.
                if (this.getLeft() + x < this.getRight() && getTop() + y < getBottom()) {
                    if (!recordEntityList.isEmpty()) {
                        for (int i = 0; i < xPos.length; i++) {
                            float point = xPos[i];
                            float left, right;
                            // The hit range spans one icon width on each side of the stored left
                            // edge. For xPos 100 and width 44, taps with 56 < x < 144 match.
                            left = point - mBitmapWidth;
                            right = point + mBitmapWidth;
                            LogUtil.d("x:" + x + " y:" + y + " rawX:" + w_x + " rawY:" + w_y
                                    + "  bitmapW:" + mBitmapWidth + "  xpos:" + point
                                    + "  (xpos-bitmapW):" + left + "  (xpos+bitmapW):" + right);
                            if (x > left && x < right) {
                                RecordEventEntity model = recordEntityList.get(i);

                                // The popup opens at the raw screen coordinates; the break means
                                // only the first matching icon responds.
                                mEverywherePopup.showEverywhere(this, w_x, w_y).setData(model);
                                if (listener != null) {
                                    listener.onClickEvent(w_x, w_y, recordEntityList);
                                }
                                break;
                            }
                        }
                    }
                }
                break;
        }
        // Returning true also claims ACTION_DOWN; without that, the view would never receive the
        // ACTION_UP that does the hit test.
        return true;
    }

    public interface OnClickEventListener {
        /**
         * @param x                         点击位置的屏幕 x 坐标
         * @param y                         点击位置的屏幕 y 坐标
         * @param recordEventEntityListDesc 事件列表
         */
        void onClickEvent(int x, int y, List<RecordEventEntity> recordEventEntityListDesc);
    }
}
