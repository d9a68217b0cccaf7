/*
 * Draws a rounded horizontal bar split into normal, high and low segments whose widths follow
 * three counts, with percentage labels on top. The counts come from layout attributes or from
 * setFloatList, which schedules a redraw. Each onDraw recomputes the percentages inside
 * drawProgress, stores them in fields, reports them to an optional ThreeIndexCallback, and then
 * drawThreeIndex prints them. When the size is not fixed, measurement falls back to a 200dp width
 * and a height from padding, text height and bar height.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.Tools;

/**
 * @packageName：com.zallanor.sibionicscgm.widget
 * 血糖达标率视图
 */
public class GlucoseRateBar extends View {
    //正常时数据颜色
    private static final int DEFAULT_PROGRESS_NORMAL_COLOR = 0xFF2DD29A;
    //高时数据颜色
    private static final int DEFAULT_PROGRESS_HIGH_COLOR = 0xFFFF8754;
    //低时数据颜色
    private static final int DEFAULT_PROGRESS_LOW_COLOR = 0xFF126EE0;
    //正在时数据线高宽
    private static final int DEFAULT_PROGRESS_NORMAL_HEIGHT = 10;
    //高时数据线高宽
    private static final int DEFAULT_PROGRESS_HIGH_HEIGHT = 10;
    //低时数据线高宽
    private static final int DEFAULT_PROGRESS_LOW_HEIGHT = 10;
    private static final int DEFAULT_PROGRESS_TEXT_OFFSET = 10;
    /**
     * Default label size in sp, turned into pixels by sp2px when no attribute is given.
     */
    private static final int DEFAULT_PROGRESS_TEXT_SIZE = 10;
    //总长率文字颜色
    private static final int DEFAULT_PROGRESS_TEXT_COLOR = 0xFFFFFFFF;
    //总长
    private static final int DEFAULT_PROGRESS_VIEW_WIDTH = 200;
    /**
     * The three counts are summed in onDraw to form the denominator; when all are zero only the
     * no-data text is drawn.
     */
    private int NormalCount;
    private int HighCount;
    private int LowCount;
    /**
     * 正常进度条 颜色
     */
    private int HorizontalProgressNormalColor;
    /**
     * 正常进度条 高度
     */
    private int HorizontalProgressNormalHeight;

    /**
     * 高进度条 颜色
     */
    private int HorizontalProgressHighColor;
    /**
     * 高进度条 高度
     */
    private int HorizontalProgressHighHeight;

    /**
     * 低进度条 颜色
     */
    private int HorizontalProgressLowColor;
    /**
     * 低进度条 高度
     */
    private int HorizontalProgressLowHeight;


    /**
     * 字体 颜色
     */
    private int HorizontalProgressTextColor;
    /**
     * 字体 大小
     */
    private int HorizontalProgressTextSize;

    /**
     * One paint is shared by bars and text, so each step sets colour, size or stroke width again
     * before drawing.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused on every draw to hold the rounded outline that clips the segments.
     */
    private Path path;
    /**
     * 圆角
     */
    private float rids[] = {27, 27, 27, 27, 27, 27, 27, 27};

    /**
     * Filled by drawProgress and then read by drawThreeIndex in the same onDraw, so the labels
     * never show values from an older pass.
     */
    private float normalRatePercent;
    private float lowRatePercent;
    private float highRatePercent;
    /**
     * Optional; when set it is called on every draw, not only when the counts change.
     */
    private ThreeIndexCallback callback;
    //外部回调
    public interface ThreeIndexCallback{
        /**
         * Called with the normal, low and high percentages in that order.
         */
        void threeIndex(float index1,float index2,float index3);
    }
    public GlucoseRateBar(Context context) {
        this(context, null);
    }
    public void setThreeIndexCallback(ThreeIndexCallback threeIndexCallback) {
        this.callback = threeIndexCallback;
    }
    public GlucoseRateBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlucoseRateBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because the paint's text size and colour below come from them.
        getStyleAbleAttr(attrs);
        mPaint.setAntiAlias(true);
        //设置文字大小
        mPaint.setTextSize(HorizontalProgressTextSize);
        //设置文字颜色
        mPaint.setColor(HorizontalProgressTextColor);
        path = new Path();



    }

    private void getStyleAbleAttr(AttributeSet attrs) {
        // Reads colours, heights, text size and the initial counts from the custom style, then
        // recycles the array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHorizontalProgressStyle);
        HorizontalProgressNormalColor = typedArray.getColor(R.styleable.CustomHorizontalProgressStyle_customNormalColor, DEFAULT_PROGRESS_NORMAL_COLOR);
        HorizontalProgressHighColor = typedArray.getColor(R.styleable.CustomHorizontalProgressStyle_customHighColor, DEFAULT_PROGRESS_HIGH_COLOR);
        HorizontalProgressLowColor = typedArray.getColor(R.styleable.CustomHorizontalProgressStyle_customLowColor, DEFAULT_PROGRESS_LOW_COLOR);

        // getDimension returns pixels, and the 10dp default is converted the same way; the cast
        // drops any fraction.
        HorizontalProgressHighHeight = (int) typedArray.getDimension(R.styleable.CustomHorizontalProgressStyle_customHighLineHeight, dp2px(getContext(), DEFAULT_PROGRESS_HIGH_HEIGHT));
        HorizontalProgressNormalHeight = (int) typedArray.getDimension(R.styleable.CustomHorizontalProgressStyle_customNormalLineHeight, dp2px(getContext(), DEFAULT_PROGRESS_NORMAL_HEIGHT));
        HorizontalProgressLowHeight = (int) typedArray.getDimension(R.styleable.CustomHorizontalProgressStyle_customLowLineHeight, dp2px(getContext(), DEFAULT_PROGRESS_LOW_HEIGHT));
        HorizontalProgressTextColor = typedArray.getColor(R.styleable.CustomHorizontalProgressStyle_customTextColor, DEFAULT_PROGRESS_TEXT_COLOR);
        HorizontalProgressTextSize = (int) typedArray.getDimension(R.styleable.CustomHorizontalProgressStyle_customTextSize, sp2px(getContext(), DEFAULT_PROGRESS_TEXT_SIZE));

        // Counts may be set in XML; when left out each is 0, which leads to the no-data text until
        // setFloatList is called.
        HighCount=typedArray.getInteger(R.styleable.CustomHorizontalProgressStyle_HighCount,0);
        LowCount=typedArray.getInteger(R.styleable.CustomHorizontalProgressStyle_LowCount,0);
        NormalCount=typedArray.getInteger(R.styleable.CustomHorizontalProgressStyle_NormalCount,0);

        typedArray.recycle();
    }

    /**
     * 需要用户传入的数据
     * @param normalCount 正在范围数据
     * @param highCount  高于范围数据
     * @param lowCount  低于范围数据
     */
    public void setFloatList( int normalCount, int highCount, int lowCount) {
        // Only stores the counts; percentages and widths are worked out on the next draw that
        // invalidate triggers.
        NormalCount = normalCount;
        HighCount = highCount;
        LowCount = lowCount;
        invalidate();
    }
    //重写测量相关
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // 设置垂直居中
        canvas.translate(0, getHeight() / 2);
        // Float sum so the divisions below give fractions rather than integer results.
        float totals = NormalCount+HighCount+LowCount;
        if(totals==0){
            mPaint.setColor(0xFFFF0000);
            // Because the canvas is already shifted down by half the height, this baseline lands
            // 22 px above the bottom edge.
            canvas.drawText("无数据",getWidth()/2,getHeight()/2-22,mPaint);
            return;
        }
        // An x coordinate, inset from the full width by both paddings; with width 300 and padding
        // 10 on each side the bar runs from 10 to 280.
        float right = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        // After the half-height shift, the bar spans the high height around the middle; with no
        // top padding a 10 px height gives -5 to 5 (integer division).
        float top = getPaddingTop() - (HorizontalProgressHighHeight / 2);
        float bottom = HorizontalProgressHighHeight / 2;
        LogUtil.i("left-->"+left+"  top-->"+top+"  right-->"+right+"  bottom-->"+bottom);
        RectF r = new RectF(left,top,right,bottom);
        path.reset();
        // Every corner gets the 27 px radius from rids.
        path.addRoundRect(r, rids, Path.Direction.CW);
        // The segments are drawn as square rectangles; clipping to the rounded path gives the bar
        // its rounded ends.
        canvas.clipPath(path);//裁剪
        // drawProgress must run first because it fills the percentage fields that drawThreeIndex
        // prints.
        drawProgress(canvas,right,totals);
        drawThreeIndex(canvas,normalRatePercent,lowRatePercent,highRatePercent);
        canvas.restore();

    }

    /**
     * Draws the segments from left to right and computes the three percentages. Each later segment
     * is drawn only when the earlier ones leave room.
     */
    private void drawProgress(Canvas canvas,float right,float totals) {

            // Widths scale with the counts. For example, counts 60/30/10 with right 300 and no
            // left padding give normal 180, high 90, and low the remaining 30.
            float normal = getPaddingLeft() + NormalCount * 1.0f / totals * (right - getPaddingLeft());
            mPaint.setColor(HorizontalProgressNormalColor);
            mPaint.setStrokeWidth(HorizontalProgressNormalHeight);
            // The normal segment runs from the left padding to the end x computed above, truncated
            // to an int.
            canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop()-HorizontalProgressNormalHeight/2,(int)normal,HorizontalProgressNormalHeight/2),0,0,mPaint);
            // Only normal and low come from the counts; high is the remainder of 100. For counts
            // 60/30/10, normal is 60 and low 10, so high is 100-60-10=30. All three values pass
            // through Tools.getd1point.
            normalRatePercent=Tools.getd1point(NormalCount*100*1.0f/totals);
            lowRatePercent=Tools.getd1point(LowCount*100*1.0f/totals);
            highRatePercent=Tools.getd1point(100-normalRatePercent-lowRatePercent);
            LogUtil.i("normalRatePercent:"+normalRatePercent+"  lowRatePercent:"+lowRatePercent+"  highRatePercent:"+highRatePercent);
            if(callback!=null){
                callback.threeIndex(normalRatePercent,lowRatePercent,highRatePercent);
            }
            String Nstart="正常:"+normalRatePercent+"%";
            mPaint.setTextSize(sp2px(getContext(),10));
            mPaint.setColor(0xFFFFFFFF);
            float highA = HighCount * 1.0f / totals * (right - getPaddingLeft());
            // When normal alone reaches the right edge (no high or low counts), nothing else is
            // drawn.
            if(normal<right) {
                mPaint.setColor(HorizontalProgressHighColor);
                mPaint.setStrokeWidth(HorizontalProgressHighHeight);

                // The high rectangle starts 15 px before the normal end and runs 15 px past its
                // own width, overlapping both neighbours so no gap shows between colours.
                canvas.drawRoundRect(new RectF(normal-15, getPaddingTop() - HorizontalProgressNormalHeight / 2, normal + 15 + highA, HorizontalProgressHighHeight / 2),0,0,mPaint);
                mPaint.setTextSize(sp2px(getContext(), 10));
                mPaint.setColor(0xFFFFFFFF);
                String Hstart="偏高:"+highRatePercent+"%";
                // The low segment fills whatever remains up to right, starting 15 px back to
                // overlap the high segment.
                if (normal + highA < right) {
                    mPaint.setColor(HorizontalProgressLowColor);
                    mPaint.setStrokeWidth(HorizontalProgressLowHeight);
                    canvas.drawRoundRect(new RectF(normal+highA-15, getPaddingTop() - HorizontalProgressNormalHeight / 2, right, HorizontalProgressNormalHeight / 2),0,0,mPaint);
                    mPaint.setTextSize(sp2px(getContext(), 10));
                    mPaint.setColor(0xFFFFFFFF);
                    String Lstart="偏低:"+lowRatePercent+"%";
                }
            }

    }

    /**
     * Prints the three labels at 5%, 45% and 80% of the width, on a baseline 10 px below the
     * vertical centre. floatA is normal, floatB low and floatC high, matching the order onDraw
     * passes.
     */
    private void drawThreeIndex(Canvas canvas,float floatA,float floatB,float floatC){
        String nformStr = "正常:"+floatA+"%";
        String hformStr="偏高:"+floatC+"%";
        String lformStr="偏低:"+floatB+"%";
        LogUtil.i("left:"+getLeft()+"  right:"+getRight()+"  top:"+getTop()+"  bottom:"+getBottom()+"  width:"+getWidth()+
                "  height:"+getHeight());

        // Restores the configured text size, since drawProgress set it to 10sp.
        mPaint.setTextSize(HorizontalProgressTextSize);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawText(nformStr, getWidth()*.05f, 10, mPaint);
        canvas.drawText(hformStr, getWidth()*.45f,10, mPaint);
        canvas.drawText(lformStr, getWidth()*.8f,10, mPaint);
    }




    /**
     * dp转换px
     */
    public static int dp2px(Context context, final float dp) {
        // Converts using the display density and truncates; at density 2.0, 10dp gives 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    /**
     * sp转换px
     */
    public static int sp2px(Context context, final float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    //////////////////////////////////处理padding//////////////////////////////////
    /*
     * 处理宽度测量
     * @param widthMeasureSpec
     *
     */
    private int measureWidth(int widthMeasureSpec) {
        // EXACTLY keeps the given size; AT_MOST caps the 200dp default at the given size; any
        // other mode uses the default. At density 2.0 the default is 400 px, so AT_MOST 300 gives
        // 300.
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {

        } else {
            int defaultWidth = dp2px(getContext(), DEFAULT_PROGRESS_VIEW_WIDTH);
            if (mode == View.MeasureSpec.AT_MOST) {
                size = Math.min(defaultWidth, size);
            } else {
                size = defaultWidth;
            }
        }
        return size;
    }
    /*
     * 处理高度测量
     * @param heightMeasureSpec
     * @return int
     */
    private int measureHeight(int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {

        } else {
            // Text height from the paint's font metrics, using the text size set in the
            // constructor.
            int textHeight = (int) (mPaint.descent() - mPaint.ascent());
            // Only the high and normal heights are compared here; the low height is not part of
            // the measured height.
            int normalsize = Math.max(HorizontalProgressHighHeight,HorizontalProgressNormalHeight);
            // For example, padding 4 top and bottom, text height 27 and bar height 20 give
            // 4+4+27=35.
            int mheight = getPaddingTop()+getPaddingBottom()+Math.max(textHeight,normalsize);

            if (mode == View.MeasureSpec.AT_MOST) {
                size = Math.min(mheight, size);
            } else {
                size = mheight;
            }


        }
        return size;
    }


}
