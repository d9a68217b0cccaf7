/*
 * Draws a seven-row event chart over a 24-hour axis and opens a popup for the event icon the user
 * taps. setValues stores the list and sizes the xPos/yPos arrays to match it. onDraw paints the
 * background, the row bars, the row labels and the hour labels, then calls drawMark once per
 * record. drawMark places an icon by how much of its calendar day had passed and by the row its
 * name selects. It saves that corner and the bitmap size into fields, and onTouchEvent hit-tests
 * taps against them, so taps only match icons after the current list has been drawn.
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

public class MultiEventRecordProgressView extends View {

    //绘制数据的长方形区域
    private RectF mContentRect = new RectF();
    /**
     * Shared paint: initPaint resets it on every frame, initRect draws the view bounds with it,
     * and drawMark draws the icons with it.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reconfigured twice per frame: initPaint sets size 28 for the row labels, then initTimeAxis
     * switches it to size 18 and another color.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index i of this list matches xPos[i] and yPos[i]; it is never null after setValues.
     */
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();
    private OnClickEventListener listener;

    /**
     * Built once per view in each constructor and reused for every tap; it is shown at the raw
     * screen point of the touch.
     */
    private EverywherePopup mEverywherePopup;

    public MultiEventRecordProgressView(Context context) {
        super(context);
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }

    public MultiEventRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }

    public MultiEventRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEverywherePopup = EverywherePopup.create(getContext()).apply();
    }


    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one and leaves the old position arrays as they were. A non-null
     * list gets fresh arrays of its size, which the next draw fills.
     */
    public void setValues(List<RecordEventEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
        if (null == recordEntityList) {
            this.recordEntityList = new ArrayList<>();
        } else {
            // The arrays must match the list length, because drawMark writes xPos[index] for every
            // list index and onTouchEvent loops over xPos.length.
            xPos = new float[recordEntityList.size()];
            yPos = new float[recordEntityList.size()];
        }
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: initPaint must run first because later steps change both paints.
        // initLeftLabel runs before initTimeAxis so the labels use the size-28 text, not the
        // size-18 text the axis sets.
        initPaint();
        initRect(canvas);
        initBar(canvas);
        initLeftLabel(canvas);
        initTimeAxis(canvas);

        if (recordEntityList != null && !recordEntityList.isEmpty()) {
            for (int i = 0;i<recordEntityList.size();i++) {
                drawMark(canvas, recordEntityList.get(i),i);
            }
        }
    }

    private void initPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0.6f);
        mPaint.setColor(Color.parseColor("#55000000"));
        mPaint.setPathEffect(null);
        textPaint.setTextSize(28);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor("#FF8E8E8E"));
    }

    /**
     * Clips to the view and makes mContentRect equal to the view bounds. initBar, initTimeAxis and
     * drawMark all measure from mContentRect, so this must run before them.
     */
    private void initRect(Canvas canvas) {
        canvas.clipRect(0, 0, getWidth(), getHeight());
        mContentRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mContentRect, mPaint);
    }

    /**
     * Draws seven bars 67 px tall and 35 px apart, starting 20 px from the top, in two alternating
     * fills. Bar k's top is 20 + k*102, so the last bar ends at 20 + 6*102 + 67 = 699 px whatever
     * the view height. This differs from the height/7 rows used by initLeftLabel and drawMark.
     */
    private void initBar(Canvas canvas) {
        float leftOffset = 5;
        float topMargin = 20;
        float barHeight = 67;
        float barSpacing = 35;

        // 饮食
        float startLeft = Tools.dip2px(getContext(), leftOffset) + 50;
        // Bars run from dip2px(5) + 50 to 50 px short of the right edge; initTimeAxis uses the
        // same span.
        float startRight = mContentRect.right - 50;
        float top = mContentRect.top + topMargin;
        float bottom = top + barHeight;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 运动
        top = bottom + barSpacing;
        bottom = top + barHeight;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 药物
        top = bottom + barSpacing;
        bottom = top + barHeight;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 胰岛素
        top = bottom + barSpacing;
        bottom = top + barHeight;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 睡眠
        top = bottom + barSpacing;
        bottom = top + barHeight;
        paint.setColor(Color.parseColor("#EEFFF3"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 身体状态
        top = bottom + barSpacing;
        bottom = top + barHeight;
        paint.setColor(Color.parseColor("#E9F8FD"));
        canvas.drawRect(startLeft, top, startRight, bottom, paint);
        // 指血
        top = bottom + barSpacing;
        paint.setColor(Color.parseColor("#EEFFF3"));
        // The last bar computes its bottom inline because nothing follows it.
        canvas.drawRect(startLeft, top, startRight, top + barHeight, paint);
    }


    /**
     * Splits the bar span into six 4-hour steps and draws the seven hour labels on a baseline
     * dip2px(5) from the top. For example, with bars from 60 to 1020 px the spacing is 160, so
     * "08:00" starts at 380.
     */
    private void initTimeAxis(Canvas canvas) {
        float startLeft = Tools.dip2px(getContext(), 5) + 50;
        float startRight = mContentRect.right - 50;
        float spacing = (startRight - startLeft) / 6f;
        int textSpacing = Tools.dip2px(getContext(), 5);
        float textSize = 18;

        String startTime = "00:00";
        String endTime = "24:00";
        int row = 6;

        String[] times = {
                "00:00", "04:00", "08:00", "12:00", "16:00", "20:00", endTime
        };

        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(textSize);
        canvas.drawText(startTime, startLeft, textSpacing, textPaint);
        canvas.drawText(times[1], startLeft + spacing, textSpacing, textPaint);
        canvas.drawText(times[2], startLeft + 2 * spacing, textSpacing, textPaint);
        canvas.drawText(times[3], startLeft + 3 * spacing, textSpacing, textPaint);
        canvas.drawText(times[4], startLeft + 4 * spacing, textSpacing, textPaint);
        canvas.drawText(times[5], startLeft + 5 * spacing, textSpacing, textPaint);
        // Text is left-aligned at x, so the last label is pulled 30 px left of the bar end instead
        // of starting at it.
        canvas.drawText(endTime, startLeft + row * spacing - 30, textSpacing, textPaint);
    }


    /**
     * Writes each row name one character per line at x = dip2px(5); row k sits near k*h + h/2,
     * where h = getHeight()/7. For a 700 px view h = 100, so the first label's baseline is (100 -
     * 10)/2 + 5 = 50 and the second row's is 150 - 5 = 145.
     */
    private void initLeftLabel(Canvas canvas) {
        float x = Tools.dip2px(getContext(), 5);
        float y = mContentRect.top + 10;
        float areaHeight = getHeight() / 7f;

        // 饮食
        float baseY = (areaHeight - y) / 2;
        canvas.drawText("饮", x, baseY + 5, textPaint);
        canvas.drawText("食", x, baseY + 35, textPaint);

        // 运动
        baseY = areaHeight + areaHeight / 2;
        canvas.drawText("运", x, baseY - 5, textPaint);
        canvas.drawText("动", x, baseY + 25, textPaint);

        // 药物
        baseY = 2 * areaHeight + areaHeight / 2;
        canvas.drawText("药", x, baseY - 5, textPaint);
        canvas.drawText("物", x, baseY + 25, textPaint);

        // 胰岛素
        baseY = 3 * areaHeight + areaHeight / 3;
        canvas.drawText("胰", x, baseY - 7, textPaint);
        canvas.drawText("岛", x, baseY + 23, textPaint);
        canvas.drawText("素", x, baseY + 53, textPaint);

        // 睡眠
        baseY = 4 * areaHeight + areaHeight / 2;
        canvas.drawText("睡", x, baseY - 7, textPaint);
        canvas.drawText("眠", x, baseY + 25, textPaint);

        // 身体状态
        baseY = 5 * areaHeight + areaHeight / 2;
        canvas.drawText("状", x, baseY - 10, textPaint);
        canvas.drawText("态", x, baseY + 25, textPaint);

        // 指血
        baseY = 6 * areaHeight + areaHeight / 2;
        canvas.drawText("指", x, baseY - 10, textPaint);
        canvas.drawText("血", x, baseY + 25, textPaint);
    }


    /**
     * Places one icon and records its clamped top-left corner at xPos/yPos[index] for
     * onTouchEvent. For example, at width 1080 contentWidth is 950; a 12:00 start gives leftRate
     * 0.5 and left = 80 + 475 = 555, and the icon is then centred on that x.
     */
    private void drawMark(Canvas canvas, RecordEventEntity entity, int index) {
        canvas.save();
        float contentWidth = mContentRect.right - mContentRect.left - 130f;
        float contentHeight = mContentRect.bottom - mContentRect.top;
        float areaHeight = (mContentRect.bottom - mContentRect.top) / 7f;

        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // *核心：计算横坐标 left
        long dayStartTimestamp = DateUtil.dateToTimestamp(entity.getStartTime().substring(0, 10) + " 00:00:00");
        long milliseconds = DateUtil.dateToTimestamp0(entity.getStartTime());
        // Milliseconds into the day divided by 86,400,000; for example, 06:00 gives 0.25. A time
        // past that day's end gives more than 1, which the x cap below limits.
        float leftRate = (milliseconds - dayStartTimestamp) * 1.0f / (24 * 3600 * 1000);
        float startTextY = mContentRect.top + 10;
        float startY = 1 * areaHeight;
        // An 80 px left gutter, plus that fraction of contentWidth (the width minus 130 px).
        float left = 80 + contentWidth * leftRate;
        float top;

        LogUtil.i("名字:" + entity.getName() + " left:" + left + " leftRate:" + leftRate + "    entity-->" + entity.toString());

        // getName must be non-null. The checks run in order and the first match sets both the icon
        // and the row.
        if (entity.getName().equals(EventRecordProgressView.EventName.MEAL.getName())) {
            // 饮食
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_meal, options);
            // The first row mirrors the first label's (h - 10)/2 offset plus 5, so the icon stays
            // level with it.
            top = (startY - startTextY) / 2 - bitmap.getHeight() / 2.0f + 5;
        } else if (entity.getName().equals(EventRecordProgressView.EventName.SPORT.getName())) {
            // 运动
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sport, options);
            top = startY + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else if (entity.getName().equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
            // 药物
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_medicine, options);
            top = 2 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else if (entity.getName().equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            // 胰岛素
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_insulin, options);
            top = 3 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else if (entity.getName().equals(EventRecordProgressView.EventName.SLEEP.getName())) {
            // 睡眠
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sleep, options);
            top = 4 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else if (entity.getName().equals(EventRecordProgressView.EventName.HEATH.getName())) {
            // 身体状态
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
            top = 5 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else if(entity.getName().contains(EventRecordProgressView.EventName.FIGURE.getName()) || entity.getName().contains(EventRecordProgressView.EventName.FIGURE_CALIBRATION.getName())){
            // 指血
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_sugar, options);
            top = 6 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.behavior_health, options);
            // An unmatched name gets row 7, which starts at the full height, so the y cap below
            // sets its top to contentHeight.
            top = 7 * areaHeight + areaHeight / 2 - bitmap.getHeight() / 2.0f;
        }

        // Each call overwrites these, so only the last decoded bitmap's size remains, and
        // onTouchEvent uses it for every icon.
        this.mBitmapWidth = bitmap.getWidth();
        this.mBitmapHeight = bitmap.getHeight();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        // price is the icon's left edge, chosen so the bitmap is centred horizontally on left.
        float price = left - bitmap.getWidth() / 2.0f;
        // x is capped at 80 + contentWidth, y at the full content height. The stored values are exactly
        // what onTouchEvent tests against.
        xPos[index] = (price>80 + contentWidth?80 + contentWidth:price);
        yPos[index] = (top>contentHeight?contentHeight:top);
        canvas.drawBitmap(bitmap, xPos[index], yPos[index], mPaint);

        canvas.restore();
    }

    private float[] xPos;
    private float[] yPos;
    private float mBitmapWidth;
    private float mBitmapHeight;

    /**
     * Returns true for every event, so the view keeps getting the gesture through ACTION_UP. On
     * ACTION_UP the first icon whose box holds the tap opens the popup with its record, and the
     * listener gets the whole list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int xs = (int) event.getRawX();
        int ys = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Adding getLeft and getTop turns this into x < width and y < height in local
                // coordinates. The empty-list check keeps the loop from running over stale arrays.
                if ((x + getLeft()) < getRight() && (y + getTop()) < getBottom() && !recordEntityList.isEmpty()) {
                    for (int i = 0; i < xPos.length; i++) {
                        float xpos = xPos[i];
                        float ypos = yPos[i];
                        float bitmapW = mBitmapWidth;
                        float bitmapH = mBitmapHeight;
                        // The box reaches one bitmap size past each side of the stored top-left
                        // corner. For example, with width 40 and xpos 500 it accepts x strictly
                        // between 460 and 540.
                        float rectLeft = xpos - bitmapW;
                        float rectRight = xpos + bitmapW;
                        float rectTop = ypos - bitmapH;
                        float rectBottom = ypos + bitmapH;
                        LogUtil.e("x:" + x + " y:" + y + " rawX:" + xs + " rawY:" + ys + "  bitmapW:" + bitmapW + "  xpos:" + xpos + "  (xpos-bitmapW):" + rectLeft + "  (xpos+bitmapW):" + rectRight);
                        if ((x > rectLeft && x < rectRight) && (y > rectTop && y < rectBottom)) {
                            RecordEventEntity mMealRecordEntity = recordEntityList.get(i);
                            mEverywherePopup.showEverywhere(this, xs, ys).setData(mMealRecordEntity);
                            if (listener != null) {
                                listener.onClickEvent(xs, ys, recordEntityList);
                            }
                            // Only the first match counts, so where icons overlap the lower index
                            // wins, even though later icons are drawn on top.
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }


    /**
     * Gets the raw screen coordinates of the tap and the full record list, not just the record
     * that was hit.
     */
    public interface OnClickEventListener {
        /**
         * 位图点击事件
         *
         * @param xs
         * @param ys
         * @param list
         */
        void onClickEvent(int xs, int ys, List<RecordEventEntity> list);
    }


}
