/*
 * Shows the popup for a highlighted chart point, filling three text views (value, conclusion,
 * date) according to the type of object attached to the entry. The constructor inflates the layout
 * and stores a display mode; each later highlight calls refreshContent, which picks a branch by
 * payload type and by that mode. Because one marker instance is reused across highlights, most
 * branches set the visibility of every view themselves. getOffset then places the popup relative
 * to the touched point.
 */
package com.zallanor.sibionicscgm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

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

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private TextView tvGlucoseValue;
    private TextView tvGlucoseState;
    private TextView tvDate;

    /**
     * Display mode for glucose points: 0 shows value, conclusion and full date-time; 1 shows
     * value, conclusion and hour:minute; 2 shows the value only. For event points, any value above
     * 1 shows the full start time.
     */
    private int showDate;

    public MyMarkerView(Context context, int showDate) {
        super(context, R.layout.custom_marker_view);
        tvGlucoseValue = findViewById(R.id.tvGlucoseValue);
        tvGlucoseState = findViewById(R.id.tvGlucoseState);
        tvDate = findViewById(R.id.tvDate);
        this.showDate = showDate;

        // Mode 2 hides the date and conclusion here. Its glucose refreshes hide them again
        // after an event point.
        if (showDate==2){
            tvDate.setVisibility(GONE);
            tvGlucoseState.setVisibility(GONE);
        }
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show only the high, rounded to zero decimals; this branch leaves
        // visibility as the previous refresh set it.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvGlucoseValue.setText(  Utils.formatNumber(ce.getHigh(), 0, true));
        }
        else {
            Object d = e.getData();
            if (d instanceof BloodGlucoseEntity) {
                long timeMills;
                BloodGlucoseEntity recordEntity = (BloodGlucoseEntity) d;
                if (recordEntity==null)return;
                // The chosen timestamp feeds both the conclusion lookup and the date text, so both
                // follow the same setting.
                if (Tools.isTimestampOptimization()){
                    timeMills = recordEntity.getProcessedTimeMills();
                }else {
                    timeMills = recordEntity.getTimeMillis();
                }
                // Visibility is reset on every glucose refresh because an earlier event or plain
                // point may have hidden the value or the other views.
                tvGlucoseValue.setVisibility(VISIBLE);
                tvGlucoseState.setVisibility(showDate==2 ? GONE : VISIBLE);
                tvDate.setVisibility(showDate==2 ? GONE : VISIBLE);
                if (showDate==0) {
                    tvGlucoseValue.setText(Tools.get1point(recordEntity.getGlucoseValue()));
                    // The conclusion is computed from the entry's y value rather than from the
                    // entity's stored glucose value.
                    String glucoseState = com.zallanor.sibionicscgm.utils.Utils.getGlucoseConclusion(getContext(),e.getY(), timeMills);
                    LogUtil.e("glucoseValue:"+recordEntity.getGlucoseValue()+"  conclusion:"+glucoseState);
                    tvGlucoseState.setText(glucoseState);
                    tvDate.setText(DateUtil.timestampToDateYYMMDD_HHMM1(timeMills));
                }else if (showDate==1){
                    tvGlucoseValue.setText(Tools.get1point(recordEntity.getGlucoseValue()));
                    tvGlucoseState.setText(com.zallanor.sibionicscgm.utils.Utils.getGlucoseConclusion(getContext(),e.getY(), timeMills));
                    tvDate.setText(DateUtil.timestampToDateHHMM(timeMills));
                }else {
                    tvGlucoseValue.setText(Tools.get1point(recordEntity.getGlucoseValue()));
                }
            }else if (d instanceof RecordEventEntity) {
                RecordEventEntity event = (RecordEventEntity) d;
                if (event==null)return;
                // Event points hide value and conclusion and show only a time.
                if (showDate>1) {
                    tvGlucoseValue.setVisibility(GONE);
                    tvGlucoseState.setVisibility(GONE);
                    tvDate.setVisibility(VISIBLE);
                    tvDate.setText(event.getStartTime());
                }else {
                    tvGlucoseValue.setVisibility(GONE);
                    tvGlucoseState.setVisibility(GONE);
                    tvDate.setVisibility(VISIBLE);
                    // Takes characters 11 to 15 of the start-time string, so that string must be
                    // at least 16 characters long or substring throws.
                    tvDate.setText(event.getStartTime().substring(11,16));
                }
            }else if (d!=null && (d instanceof Long)){
                long timeMills = (long) d;
                // Locale.ENGLISH keeps a dot as the decimal separator on any device; for example,
                // 5.46 becomes "5.5".
                tvGlucoseValue.setText(String.format(Locale.ENGLISH,"%.1f",e.getY()));
                tvGlucoseValue.setVisibility(VISIBLE);
                tvGlucoseState.setVisibility(GONE);
                tvDate.setText(DateUtil.timestampToDateHHMM(timeMills));
                tvDate.setVisibility(VISIBLE);
            }else {
                tvGlucoseValue.setText(String.format(Locale.ENGLISH,"%.1f",e.getY()));
                tvGlucoseValue.setVisibility(VISIBLE);
                tvGlucoseState.setVisibility(GONE);
                tvDate.setVisibility(GONE);
            }
        }
        // Must run after the texts are set, because the base MarkerView measures and lays out the
        // view from its current content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the popup horizontally on the point and puts its bottom edge at the point; a
        // 200×80 view gets offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
