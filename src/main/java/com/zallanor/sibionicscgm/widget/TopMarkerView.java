/*
 * Fills a chart marker with the highlighted point's details just before the chart draws it. Candle
 * entries show their high value with no decimals. Other entries are filled only when their
 * attached data is a blood glucose record; they show the point's Y value, the unit from the shared
 * settings and the record's processed time.
 */
package com.zallanor.sibionicscgm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.utils.LogUtil;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;

@SuppressLint("ViewConstructor")
public class TopMarkerView extends MarkerView {

    private final TextView tvGlucoseValue;
    private final TextView tvUnit;
    private final TextView tvDate;
    private final SettingManager settingManager;

    public TopMarkerView(Context context) {
        super(context, R.layout.layout_top_mark_view);

        tvGlucoseValue = findViewById(R.id.tvGlucoseValue);
        tvUnit = findViewById(R.id.tvUnit);
        tvDate = findViewById(R.id.tvDate);
        // The settings singleton is initialised with this context so that refreshContent can read
        // the glucose unit from it.
        settingManager = SettingManager.getInstance();
        settingManager.init(context);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LogUtil.e( "index:"+highlight.getDataSetIndex()+"  x:" + e.getX() + "  y:" + e.getY());
        if (e instanceof CandleEntry) {
            CandleEntry candleEntry = (CandleEntry) e;
            tvGlucoseValue.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true));
        } else {
            // Entries whose data is not a glucose record leave all three texts as the previous
            // highlight set them.
            Object data = e.getData();
            if (data instanceof BloodGlucoseEntity) {
                BloodGlucoseEntity entity = (BloodGlucoseEntity) data;
                long timestamp = entity.getProcessedTimeMills();
                String unit = settingManager.getGlucoseUnit();
                //单位
                tvGlucoseValue.setText(Tools.get1point(e.getY()));
                tvUnit.setText(unit);
                tvDate.setText(DateUtil.timestampToDateYYMMDD_HHMM1(timestamp));
            }
        }

        // Called last because the MarkerView base measures and lays out the marker from its
        // current contents, so the texts must already be set.
        super.refreshContent(e, highlight);
    }

}
