/*
 * Draws a one-row day strip with event icons placed by time of day, and hands the whole list to a
 * listener on any tap inside the view. denominator sets how many minutes the width spans. At 1440
 * a full day fills the width and three after-meal bands are drawn; below 1440 only the last
 * denominator minutes before midnight are shown. setValues redraws the view, while setDenominator
 * takes effect at the next onDraw.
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
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MultiProgressView extends View {

    //绘制数据的长方形区域
    private RectF mContentRect = new RectF();

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Subtracted from the view bounds to form mContentRect. The two-argument constructor sets each
     * to Tools.dip2px(context, 0); the others leave them at 0.
     */
    private int mOffSetLeft, mOffSetTop, mOffSetRight, mOffSetBottom;
    private List<RecordEventEntity> recordEntityList = new ArrayList<>();

    //点击事件
    private OnClickEventListener listener;
    /**
     * Minutes mapped across the width; 1440 is a full day. The after-meal bands are drawn only
     * when it equals exactly 1440.
     */
    private float denominator = 1440;
    private String afterBreakfast = "早餐后";
    private String afterLunch = "午餐后";
    private String afterDinner = "晚餐后";

    public MultiProgressView(Context context) {
        super(context);
    }

    public MultiProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOffSetLeft = Tools.dip2px(context, 0);
        mOffSetRight = Tools.dip2px(context, 0);
        mOffSetTop = Tools.dip2px(context, 0);
        mOffSetBottom = Tools.dip2px(context, 0);
    }

    public MultiProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setOnClickEventListener(OnClickEventListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分母
     *
     * @param denominator
     */
    public void setDenominator(float denominator) {
        // No invalidate here, so the new value only shows at the next draw.
        this.denominator = denominator;
    }

    /**
     * A null list becomes an empty one, so onDraw can loop over it without a null check.
     */
    public void setValues(List<RecordEventEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
        if (null == recordEntityList) {
            this.recordEntityList = new ArrayList<>();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        canvas.clipRect(0, 0, viewWidth, viewHeight);

        // mPaint keeps the default fill style, so the drawRect below fills the background and the
        // four drawLine calls draw the border.
        mPaint.setStrokeWidth(2.5f);
        mPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setTextSize(22);
        textPaint.setColor(getContext().getResources().getColor(R.color.color_black_text));
        //绘制背景区域
        mContentRect.set(mOffSetLeft, mOffSetTop, getWidth() - mOffSetRight, getHeight() - mOffSetBottom);
        canvas.drawRect(mContentRect, mPaint);

        mPaint.setColor(Color.parseColor("#EBEBEB"));
        LogUtil.e("left:" + mContentRect.left + "  top:" + mContentRect.top + " right:" + mContentRect.right + "  bottom:" + mContentRect.bottom);
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.right, mContentRect.top, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.bottom, mContentRect.right, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        canvas.drawLine(mContentRect.right, mContentRect.top, mContentRect.right, mContentRect.bottom, mPaint);


        // Band edges are fixed fractions of mContentRect.right: 7/24 to 10/24, 12/24 to 15/24 and
        // 17/24 to 20/24. On a 1440-minute width these are the hours 7 to 10, 12 to 15 and 17 to
        // 20.
        if (denominator == 1440) {
            // Each band's label sits on a baseline a quarter of the way down, plus 5 px.
            float textY = mContentRect.bottom / 4 + 5;
            float startX = mContentRect.right * 0.29166666f;
            float endX = mContentRect.right * 0.41666666f;
            canvas.drawLine(startX, mContentRect.top, startX, mContentRect.bottom, mPaint);
            canvas.drawLine(endX, mContentRect.top, endX, mContentRect.bottom, mPaint);
            // Centres the label within its band. For example, at right = 1080 the band runs from
            // 315 to 450; a 66 px label starts at 315 + (135 - 66)/2 = 349.5.
            float x = startX + (endX - startX - textPaint.measureText(afterBreakfast)) / 2;
            canvas.drawText(afterBreakfast, x, textY, textPaint);

            startX = mContentRect.right * 0.5f;
            endX = mContentRect.right * 0.625f;
            canvas.drawLine(startX, mContentRect.top, startX, mContentRect.bottom, mPaint);
            canvas.drawLine(endX, mContentRect.top, endX, mContentRect.bottom, mPaint);
            x = startX + (endX - startX - textPaint.measureText(afterLunch)) / 2;
            canvas.drawText(afterLunch, x, textY, textPaint);

            startX = mContentRect.right * 0.7083333f;
            endX = mContentRect.right * 0.8333333f;
            canvas.drawLine(startX, mContentRect.top, startX, mContentRect.bottom, mPaint);
            canvas.drawLine(endX, mContentRect.top, endX, mContentRect.bottom, mPaint);
            x = startX + (endX - startX - textPaint.measureText(afterDinner)) / 2;
            canvas.drawText(afterDinner, x, textY, textPaint);
        }

        for (int i = 0; i < recordEntityList.size(); i++) {
            drawCursor(canvas, recordEntityList.get(i));
        }


    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drawCursor(Canvas canvas, RecordEventEntity entity) {
        if (entity != null) {
            Bitmap bitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;


            long milliseconds = DateUtil.dateToTimestamp0(entity.getStartTime());
            // Hour and minute are read back by formatting the parsed timestamp, then combined
            // below as hour*60 + minute.
            int hour = Integer.parseInt(DateUtil.timestampToDate(milliseconds, "HH"));
            int minute = Integer.parseInt(DateUtil.timestampToDate(milliseconds, "mm"));
            LogUtil.i("startTime-->" + entity.getStartTime() + "  hour-->" + hour + "  minute-->" + minute);

            // getName must be non-null; each check compares it with a localized string resource.
            if (entity.getName().equals(getContext().getString(R.string.blood))) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xietangtao, options);
            } else if (entity.getName().equals(getContext().getString(R.string.insulin))) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_insulin, options);
            } else if (entity.getName().equals(getContext().getString(R.string.diet))) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_meal, options);
            } else if (entity.getName().equals(getContext().getString(R.string.sport))) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sport, options);
            } else if (entity.getName().equals(getContext().getString(R.string.medicine))) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_medicine, options);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_meal, options);
            }

            //缩放图片
            bitmap = scaleImage(bitmap, 44, 44);
            mPaint.setColor(Color.WHITE);
            // With a full day, 18:00 is 1080 minutes; at right = 1080 that gives 1080/1440 * 1080
            // = 810.
            float left = (float) (hour * 60 + minute) / denominator * mContentRect.right;
            if (denominator < 1440) {
                // Below 1440 the strip ends at midnight and starts at minute 1440 - denominator.
                // With 360, a 21:00 event gives (1260 - 1080)/360 = 0.5 of the width; earlier
                // times give a negative left and fall off the left side.
                left = mContentRect.right * (((float) (hour * 60 + minute) - (1440 - denominator)) / denominator);
            }
            // Keeps the whole icon inside the right edge; late times are pinned to right minus the
            // icon width.
            if (left > mContentRect.right - bitmap.getWidth()) {
                left = mContentRect.right - bitmap.getWidth();
            }
            // Centres the icon vertically, then shifts it 12 px down.
            float top = (mContentRect.bottom - bitmap.getHeight()) / 2 + 12;
            LogUtil.e("bitmap.width-->" + bitmap.getWidth() + "  right-->" + mContentRect.right + "  left-->" + left);
            canvas.drawBitmap(bitmap, left, top, mPaint);
        }

    }


    //缩放图片
    private static Bitmap scaleImage(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null)
            return null;
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        LogUtil.i("width:" + width + " height:" + height + "  scaleWidth:" + scaleWidth + "  scaleHeight:" + scaleHeight);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // 回收原图
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaledBitmap;
    }


    /**
     * There is no per-icon hit test: any ACTION_UP inside the view hands the listener the full
     * list. Returning true keeps the gesture coming after ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Adding getLeft and getTop turns this into x < width and y < height in local
                // coordinates.
                if ((x + getLeft()) < getRight() && (y + getTop()) < getBottom()) {
                    if (listener != null) {
                        if (recordEntityList != null) {
                            listener.onClickEvent(recordEntityList);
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


    public interface OnClickEventListener {
        /**
         * 位图点击事件
         *
         * @param list
         */
        void onClickEvent(List<RecordEventEntity> list);
    }


}
