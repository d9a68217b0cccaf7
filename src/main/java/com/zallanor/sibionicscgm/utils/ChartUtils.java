/*
 * Configures MPAndroidChart line and pie charts for glucose readings and turns lists of
 * BloodGlucoseEntity into chart entries. The init methods set styling, touch behavior, markers and
 * axis ranges on a chart. The set and create methods then build entries, pass them to
 * createLineChartSet or createMultiLineChartSet, and replace whatever data the chart held.
 * Readings are kept in mmol/L and converted with Tools.mmol2mg whenever SettingManager reports the
 * unit "mg/dL", so axis ranges, limit lines and entries are all converted the same way. The
 * slot-based methods place readings on a grid of five-minute slots whose length and start come
 * from the chart's ViewPortHandler time type, through getCount and getStartTimestamp.
 */
package com.zallanor.sibionicscgm.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.utils.utils.DateUtil;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;
import com.zallanor.sibionicscgm.utils.utils.Tools;
import com.zallanor.sibionicscgm.widget.MarkDialog;
import com.zallanor.sibionicscgm.widget.XYMarkerView;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    /**
     * Per-line colors for createMultiDataSet, which indexes this array directly by day, so its 16
     * entries match that method's limit of 16 lines. createTwoDataSet also uses it for its third
     * line.
     */
    private static final int[] COLORS = new int[]{Color.parseColor("#F80303"), Color.parseColor("#9A3535"),
            Color.parseColor("#15B7E1"), Color.parseColor("#1E1A1B"), Color.parseColor("#228B20"), Color.parseColor("#BB7A99")
            , Color.parseColor("#FBB03A"), Color.parseColor("#125E97"), Color.parseColor("#FA0F78"), Color.parseColor("#3E0B22")
            , Color.parseColor("#E0B8CA"), Color.parseColor("#EED314"), Color.parseColor("#EE8714"), Color.parseColor("#FA0E04")
            , Color.parseColor("#BA04FA"), Color.parseColor("#FA0493")};
    /**
     * Colors for the first two days in createTwoDataSet; the third day uses COLORS instead.
     */
    private static final int[] COLORS_TWO = new int[]{
            Color.parseColor("#FF8FE372"), Color.parseColor("#FF2CC3FD")
    };



    /**
     * Marker and fill modes. UNKNOWN matches the -1 checked by initLineChartBackground and
     * createMultiLineChartSet, and AGP10 to AGP90 are the values 1 to 5 that
     * createMultiLineChartSet turns into band fills.
     */
    public interface ChartType{
        int UNKNOWN = -1;
        int AGP10 = 1;
        int AGP25 = 2;
        int AGP50 = 3;
        int AGP75 = 4;
        int AGP90 = 5;
    }

    /**
     * Applies the common look and touch behavior of a glucose line chart. A chartType of -1
     * (ChartType.UNKNOWN) installs a selection listener that opens a detail dialog. Any other
     * value installs an XYMarkerView built with that type instead, so one chart gets either the
     * dialog or the marker, never both. Dragging stays on, while scaling and pinch zoom are off.
     */
    public static void initLineChartBackground(final Activity context, LineChart chart, int chartType){
        chart.setBackgroundColor(Color.WHITE);
        Description description = new Description();
        // The description shows the current glucose unit. The set methods rebuild it after loading
        // data, so it follows a unit change without calling this again.
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDrawGridBackground(false);
        chart.setDescription(description);
        chart.getDescription().setEnabled(true);

        // enable touch gestures
        chart.setHighlightPerDragEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        if (chartType == -1){
            // show a detail dialog for the selected glucose reading
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                private MarkDialog markDialog;
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Only entries that carry a BloodGlucoseEntity open the dialog. The filler
                    // entries that the set methods create for empty or out-of-range slots have
                    // null data, so tapping them does nothing.
                    if (e == null || e.getData() == null || !(e.getData() instanceof BloodGlucoseEntity)){
                        return;
                    }
                    // The dialog belongs to this chart's listener. It is built once, with this
                    // chart's context, and later selections on this chart reuse it.
                    if (markDialog == null){
                        markDialog = new MarkDialog(context).builder().setCancelable(true)
                                .setCanceledOnTouchOutside(true);
                    }
                    BloodGlucoseEntity entity = (BloodGlucoseEntity) e.getData();
                    markDialog.setEntity(entity)
                            .show();
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }else{
            // Chart types other than -1 get a floating marker instead of the dialog; the type is
            // passed to the marker view unchanged.
            XYMarkerView mv = new XYMarkerView(context, chartType);
            mv.setChartView(chart); // For bounds control
            chart.setMarker(mv); // Set the marker to the chart
        }


        chart.setTouchEnabled(true);

        // enable dragging (scrolling)
        chart.setDragEnabled(true);
        // Scaling is off on both axes, so the visible X range is set only by the set methods, for
        // example setVisibleXRangeMaximum in addLineChartEntry, and changed only by dragging.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);

        chart.setPinchZoom(false);
        chart.setNoDataText(context.getResources().getString(R.string.noData));
        chart.setContentDescription(SettingManager.getInstance().getGlucoseUnit());

        // The legend form is NONE, and createLineChartSet gives its set an empty label, so no
        // color key is drawn for the single glucose line.
        chart.getLegend().setForm(Legend.LegendForm.NONE);
        Legend l = chart.getLegend();
        l.setDrawInside(true);
    }

    /**
     * Sets up the X axis and both Y axes; the Y range is given in mmol/L.
     */
    public static void initLineChartXYAxis(LineChart chart, int xAxisSpace, float yMax, float yMin, boolean rightEnable, boolean drawGridLines){
        // Returns at once for a null chart, so the chart keeps whatever axis setup it had.
        if (chart == null){
            return;
        }
        
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Keeps the first and last X labels inside the chart bounds instead of centering them on
        // the edges, where they would be cut off.
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(drawGridLines);
        xAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        xAxis.setGridColor(Color.parseColor("#dddddd"));
        // Forcing the label count spreads exactly xAxisSpace labels evenly over the axis range,
        // rather than letting the library pick round steps.
        xAxis.setLabelCount(xAxisSpace, true);
        
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        // Six forced labels split the Y range into five equal steps. With yMin 2 and yMax 22
        // mmol/L, a label falls every 4 units.
        yAxis.setLabelCount(6,true);
        yAxis.setDrawGridLines(drawGridLines);
        yAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        yAxis.setGridColor(Color.parseColor("#dddddd"));

        // yMin is converted in place, so both axes below use the converted value, while yMax is
        // converted at each call. In mg/dL both bounds become Tools.mmol2mg of the mmol/L inputs,
        // which matches the entries, because they are converted the same way.
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            yMin = Tools.mmol2mg(yMin);
            yAxis.setAxisMaximum(Tools.mmol2mg(yMax));
        }else{
            yAxis.setAxisMaximum(yMax);
        }
        yAxis.setAxisMinimum(yMin);

        YAxis rightAxis = chart.getAxisRight();
        // The right axis gets the same range and styling even when it is disabled, so enabling it
        // later shows values that line up with the left axis.
        chart.getAxisRight().setEnabled(rightEnable);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setLabelCount(6,true);
        rightAxis.setDrawGridLines(drawGridLines);
        rightAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        rightAxis.setGridColor(Color.parseColor("#dddddd"));
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            rightAxis.setAxisMaximum(Tools.mmol2mg(yMax));
        }else{
            rightAxis.setAxisMaximum(yMax);
        }
        rightAxis.setAxisMinimum(yMin);
    }

    /**
     * Adds the high and low target limit lines to the left axis.
     */
    public static void createLimitLineChart(Context context, LineChart chart){
        // The target range comes from SettingManager in mmol/L. It is converted only when the
        // display unit is mg/dL, so the lines sit on the same scale as the plotted entries.
        SettingManager instance = SettingManager.getInstance();
        float lowLine = instance.getDefaultLow();
        float highLine = instance.getDefaultHigh();
        if ("mg/dL".equals(instance.getGlucoseUnit())){
            lowLine = Tools.mmol2mg(lowLine);
            highLine =  Tools.mmol2mg(highLine);
        }
        // The label is an escaped text prefix followed by the converted float, so the number shown
        // matches the line's position in the current unit.
        LimitLine ll1 = new LimitLine(highLine, "\u9ad8 " + highLine);
        ll1.setLineWidth(0.8f);
        ll1.setLineColor(Color.parseColor("#ff999999"));
        ll1.enableDashedLine(10f, 10f, 0f);
        // The high label sits above its line and the low label below its line, so the two labels
        // stay apart even when the target range is narrow.
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(6.2f);

        LimitLine ll2 = new LimitLine(lowLine, "\u4f4e " + lowLine);
        ll2.setLineWidth(0.8f);
        ll2.setLineColor(Color.parseColor("#ff999999"));
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(6.2f);

        XAxis xAxis = chart.getXAxis();
        YAxis leftAxis = chart.getAxisLeft();
        // Limit lines are drawn behind the curve, so readings near the targets stay visible.
        // Nothing removes earlier lines, so each call adds another pair to the left axis.
        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
    }

    /**
     * Creates the glucose line data set.
     *
     * @param mode true draws the points with circles, false draws a cubic bezier curve
     */
    private static LineDataSet createLineChartSet(Context context, ArrayList<Entry> values, boolean mode, boolean drawIcons) {

        // values may be null: addLineChartEntry passes null and then adds entries one at a time.
        // The empty label, together with the NONE legend form from initLineChartBackground, leaves
        // the legend blank.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawIcons(drawIcons);
        set1.setColor(Color.parseColor("#1AACEB"));
        set1.setCircleColor(Color.parseColor("#0EA8EA"));
        set1.setLineWidth(2f);
        set1.setCircleRadius(1.5f);
        set1.setDrawCircles(mode);

        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        // No numbers are printed on the points; reading details come from the marker or the dialog
        // set up in initLineChartBackground.
        set1.setDrawValues(false);
        set1.enableDashedHighlightLine(10f,5f,0);

        set1.setDrawFilled(false);
        // mode switches two things together: true gives Mode.POINT with circles, and false gives
        // CUBIC_BEZIER without circles.
        set1.setMode(mode ? LineDataSet.Mode.POINT : LineDataSet.Mode.CUBIC_BEZIER);
        // Filling is switched off above, so the drawable or color chosen here shows only if a
        // caller later enables filling on the set. The drawable needs API 18 or higher; older
        // devices get a plain black fill.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_fade_curve1);
            set1.setFillDrawable(drawable);
        }
        else {
            set1.setFillColor(Color.BLACK);
        }
        return set1;
    }

    /**
     * Appends one reading to a live chart and creates the LineData and data set first if the chart
     * has none. The set at lineDataIndex supplies the entry count and is created when missing, but
     * addEntry always writes to data set 0. X is the set's entry count plus one, giving 1, 2, 3 …
     * in arrival order, the same numbering setLineChartData uses for NONE and NEARLY_ALL.
     */
    public static  void addLineChartEntry(Context context,LineChart chart, int lineDataIndex, BloodGlucoseEntity data, boolean mode, boolean drawIcons) {
        LineData lineData = chart.getData();

        if (lineData == null) {
            lineData = new LineData();
            chart.setData(lineData);
        }

        ILineDataSet set = lineData.getDataSetByIndex(lineDataIndex);

        if (set == null) {
            set = createLineChartSet(context, null, mode, drawIcons);
            lineData.addDataSet(set);
        }
        // Stored values are mmol/L; converting here keeps appended points on the same scale as the
        // axis range. This path does not apply the 2.2 to 25.0 range check used by the set
        // methods.
        float y = data.getGlucoseValue();
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            y = Tools.mmol2mg(y);
        }
        lineData.addEntry(new Entry(set.getEntryCount() + 1, y, data), 0);
        // The data has to recalculate its bounds, and the chart its axes and offsets, before the
        // visible range and scroll position below are applied.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        // At most 72 X units are visible. With one reading every five minutes that is six hours,
        // and older points scroll off to the left.
        chart.setVisibleXRangeMaximum(72);

        // scroll to the newest entry
        chart.moveViewToX(lineData.getEntryCount());
    }


    /**
     * Fills the chart with glucose readings.
     *
     * @param mode true draws points, false draws a curve
     */
    public static void setLineChartData(Context context,LineChart chart, List<BloodGlucoseEntity> data, boolean mode, boolean drawIcons) {
        // Replaces the chart's content with a full list of readings. The view port time type
        // decides the layout. SINGLE_DAY places readings on 288 five-minute slots from midnight,
        // while NONE and NEARLY_ALL number the readings 1, 2, 3 … in list order. Other time types
        // produce no entries. The method returns early for a null chart and, after clearing, for
        // null or empty data.
        if (chart == null){
           return;
        }
        // clear() drops the old data, so on empty input the no-data text shows instead of stale
        // readings.
        if (chart.getData() != null && chart.getData().getDataSets() != null){
            chart.clear();
        }
        if (data == null || data.isEmpty()) {
            chart.setNoDataText(context.getResources().getString(R.string.noData));
            return;
        }

        ArrayList<Entry> values = new ArrayList<>();

        // The unit is read once, so every entry built in this call uses the same unit.
        boolean mgFlag = SettingManager.getInstance().getGlucoseUnit().equals("mg/dL");
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        ViewPortHandler.TimeType timeType = viewPortHandler.getTimeType();
        if (timeType.equals(ViewPortHandler.TimeType.SINGLE_DAY)){
            // For SINGLE_DAY this is 288 slots, one per five minutes of the day.
            int count = getCount(timeType);
            long firstMills = data.get(0).getProcessedTimeMills();
            long endMills = data.get(data.size() - 1).getProcessedTimeMills();
            // The first timestamp is formatted with DateUtil and parsed back. The first ten
            // characters of the formatted string are passed to getStartTimestamp as the day whose
            // slot grid the readings are placed on.
            String yMMddHHmm = DateUtil.timestampToDateYYMMDD_HHMM(firstMills);
            long firstTimeMillis = DateUtil.dateToTimestamp0(yMMddHHmm);
            String tDate = yMMddHHmm.substring(0,10);
            long startTimeMillis = getStartTimestamp(timeType,tDate);
            // 5-minute slot of the first and last reading
            int index1 = (int) ((firstTimeMillis - startTimeMillis) / 1000 / 60 / 5);
            // Integer division floors each offset. A first reading at 08:17 is 497 minutes after
            // midnight, so index1 = 497 / 5 = 99. A last reading at 09:02 gives index2 = 542 / 5 =
            // 108.
            int index2 = (int) ((endMills - startTimeMillis) / 1000 / 60 / 5);
            int targetIndex = 0;
            // Each slot from 0 to count - 1 gets one entry, except in-range slots left over after
            // the readings run out. Slots from index1 to index2 take readings in list order, one
            // per slot, so a reading's X comes from its place in the list rather than its own
            // timestamp. Slots outside that range get y = 0 and no data.
            for (int i = 0; i < count; i++) {
                Entry entry = new Entry();
                if (i >= index1 && i <= index2) {
                    if (targetIndex < data.size()) {
                        BloodGlucoseEntity entity = data.get(targetIndex);
                        float f = entity.getGlucoseValue();
                        // Readings below 2.2 or above 25.0 mmol/L are plotted as 0 with null data,
                        // so they sit at the bottom and the selection listener ignores them. The
                        // check runs on the mmol/L value before any conversion.
                        if (f < 2.2 || f > 25.0f){
                            f = 0;
                        }
                        entry.setX(i);
                        entry.setY(mgFlag ? Tools.mmol2mg(f) : f);
                        entry.setData(f == 0 ? null : entity);
                        // With icons on, only readings with a check value above zero get the icon.
                        if (drawIcons && entity.getGlucoseCheckValue() > 0){
                            entry.setIcon(context.getResources().getDrawable(R.mipmap.daily_sugar));
                        }
                        values.add(entry);
                        targetIndex ++;
                    }
                }else{
                    entry.setX(i);
                    entry.setY(0);
                    entry.setData(null);
                    values.add(entry);
                }
            }
        }else if(timeType.equals(ViewPortHandler.TimeType.NONE) ||
                timeType.equals(ViewPortHandler.TimeType.NEARLY_ALL)){
            int size = data.size();
            for (int i = 0; i < size; i++) {
                BloodGlucoseEntity iCGMModel = data.get(i);
                float f = iCGMModel.getGlucoseValue();
                if (f < 2.2 || f > 25.0f){
                    f = 0;
                }
                Entry entry = new Entry(i + 1, mgFlag ? Tools.mmol2mg(f) : f, iCGMModel);
                values.add(entry);
            }
        }
        // If the chart still holds a data set, the first set has its values replaced in place and
        // is re-notified. Otherwise a new set is built by createLineChartSet and installed as the
        // only set.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet setValues =
                    (LineDataSet) chart.getData().getDataSetByIndex(0);
            setValues.setValues(values);
            setValues.setDrawIcons(drawIcons);
            setValues.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        }else{
            LineDataSet set = createLineChartSet(context, values, mode, drawIcons);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
        }
        // The view port is given drawIcons. The description is rebuilt so it shows the unit in
        // effect for this load.
        viewPortHandler.setShowBg(drawIcons);
        Description description = new Description();
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDescription(description);
        chart.invalidate();
    }

    /**
     * Fills the chart with readings starting at the given time.
     *
     * @param count    number of 5-minute slots
     * @param edgeTime start time of the first slot
     */
    public static void setHourLineChartData(Context context,LineChart chart,
                                            List<BloodGlucoseEntity> data, int count, long edgeTime,  boolean mode, boolean drawIcons) {
        // Fills count five-minute slots starting at edgeTime. Unlike setLineChartData, the caller
        // gives the start instead of it being derived from the time type, and the start is stored
        // on the view port before any data is set.
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();
        viewPortHandler.setStartTimeMillis(edgeTime);

        if (chart.getData() != null && chart.getData().getDataSets() != null){
            chart.clear();
        }
        // With no readings, a single entry at (0, 0) is still plotted, so setLineData installs a
        // data set and the chart does not fall back to its no-data text.
        if (data == null || data.isEmpty()) {
            
            ArrayList<Entry> values = new ArrayList<>();
            Entry e = new Entry(0, 0, 0);
            values.add(e);
            setLineData(context, chart, values, mode, drawIcons);

            return;
        }
        ArrayList<Entry> values = new ArrayList<>();

        // Only the first reading's offset from edgeTime positions the run of readings; no
        // date-string round trip is made here.
        long firstMills = data.get(0).getProcessedTimeMills();
        long endMills = data.get(data.size() - 1).getProcessedTimeMills();

        // 5-minute slot of the first and last reading
        int index1 = (int) ((firstMills - edgeTime) / 1000 / 60 / 5);
        long index2 = ((endMills - edgeTime) / 1000 / 60 / 5);
        int dataSize = data.size();
        int targetIndex = 0;
        // The in-range window is sized by the list length rather than by the last timestamp:
        // readings take slots index1 to index1 + dataSize - 1, one per slot in list order. With
        // edgeTime at 10:00, a first reading at 10:12 and 5 readings, they fill slots 2 to 6.
        for (int i = 0; i < count; i ++) {
            Entry entry = new Entry();
            if (i >= index1 &&i <= index1 + dataSize - 1){

                BloodGlucoseEntity item = null;
                float gValue = 0;
                if (targetIndex < data.size()){
                    BloodGlucoseEntity entity = data.get(targetIndex);
                    // Readings with a warning above zero keep the value 0, so the range check
                    // below turns them into a zero entry. The entity is still consumed, so the
                    // later readings keep their slots.
                    if (entity != null && entity.getCurrentWarning() <= 0){
                        gValue = entity.getGlucoseValue();
                    }
                    item = entity;
                    targetIndex++;
                }
                // True when the value is outside 2.2 to 25.0 mmol/L, which includes the 0 left for
                // warnings. Such readings, and those flagged by getIsErrCurrent, are drawn at 0
                // with null data so the dialog ignores them.
                boolean goIsValid = gValue < 2.2 || gValue > 25.0f;
                boolean isErrCurrent = item.getIsErrCurrent();
                if (goIsValid || isErrCurrent){
                    entry.setX(i);
                    entry.setY(0);
                    entry.setData(null);
                    values.add(entry);
                    continue;
                }
                if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
                    gValue = Tools.mmol2mg(gValue);
                }
                entry.setX(i);
                entry.setY(gValue);
                entry.setData(item);
                values.add(entry);
            }else{
                entry.setX(i);
                entry.setY(0);
                entry.setData(null);
                values.add(entry);
            }
        }
        setLineData(context, chart, values, mode, drawIcons);
    }

    /**
     * Builds a fresh single data set and replaces the chart data with it, then refreshes the unit
     * description and redraws. setHourLineChartData uses it for both the empty and the filled
     * case.
     */
    private static void setLineData(Context context, LineChart chart, ArrayList<Entry> values, boolean mode, boolean drawIcons){

        LineDataSet set = createLineChartSet(context, values, mode, drawIcons);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        Description description = new Description();
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDescription(description);
        chart.invalidate();
    }

    /**
     * Sets up a chart comparing two days; the Y range is given in mmol/L.
     */
    public static void initTwoLineChart(Context context, int xSpace, LineChart chart, float maxY, float minY, boolean drawYLabel) {
        // Configures a chart that compares several days: a bottom-left legend with line keys, no
        // grid lines, the right axis disabled and a marker built with type 0. maxY and minY arrive
        // in mmol/L and are converted together for mg/dL.
        Description description = new Description();
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDescription(description);
        chart.getDescription().setEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(true);
        // enable dragging (scrolling)
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0.8f);

        chart.setNoDataText(context.getResources().getString(R.string.noData));
        chart.setContentDescription(SettingManager.getInstance().getGlucoseUnit());
        // At least 15 X units stay visible; createTwoDataSet and createMultiDataSet raise this to
        // 30 when they load data.
        chart.setVisibleXRangeMinimum(15f);
        XYMarkerView mv = new XYMarkerView(context, 0);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(6f);
        legend.setFormSize(3f);
        legend.setTextSize(8f);
        legend.setDrawInside(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        xAxis.setGridColor(Color.parseColor("#dddddd"));
        xAxis.setLabelCount(xSpace, true);
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            minY = Tools.mmol2mg(minY);
            maxY = Tools.mmol2mg(maxY);
        }
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(drawYLabel);
        yAxis.setAxisMaximum(maxY);
        yAxis.setAxisMinimum(minY);
        yAxis.setDrawZeroLine(false);
        yAxis.setLabelCount(6,true);
        yAxis.setDrawGridLines(false);
        yAxis.setTextSize(8f);

        yAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        yAxis.setGridColor(Color.parseColor("#dddddd"));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
    }



    /**
     * Builds one line per day, at most three lines.
     */
    public static void createTwoDataSet(Context context,LineChart chart, List<List<BloodGlucoseEntity>> listListDatas) {
        // Each inner list is one day and becomes one line on the five-minute slot grid of the
        // chart's time type, computed as in the SINGLE_DAY branch of setLineChartData. Every list
        // is walked, but only the first three days become data sets. Out-of-range values become 0
        // but keep their entity.
        if (chart.getData() != null && chart.getData().getDataSets() != null){
            chart.clear();
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < listListDatas.size(); i++) {
            List<BloodGlucoseEntity> data = listListDatas.get(i);
            ArrayList<Entry> values = new ArrayList<>();
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            ViewPortHandler.TimeType timeType = viewPortHandler.getTimeType();
            // Slot count and start come from the view port's time type. BREAKFAST, for example,
            // gives 48 slots from 06:00, so a reading at 07:30 is 90 minutes in and lands in slot
            // 18.
            int count = getCount(timeType);
            if (data != null && !data.isEmpty()) {
                long firstMills = data.get(0).getProcessedTimeMills();
                long endMills = data.get(data.size() - 1).getProcessedTimeMills();
                String yMMddHHmm = DateUtil.timestampToDateYYMMDD_HHMM(firstMills);
                long firstTimeMillis = DateUtil.dateToTimestamp0(yMMddHHmm);
                String tDate = yMMddHHmm.substring(0,10);
                long startTimeMillis = getStartTimestamp(timeType, tDate);
                // 5-minute slot of the first and last reading
                int index1 = (int) ((firstTimeMillis - startTimeMillis) / 1000 / 60 / 5);
                int index2 = (int) ((endMills - startTimeMillis) / 1000 / 60 / 5);
                int targetIndex = 0;
                for (int j = 0; j < count; j++) {
                    Entry entry = new Entry();
                    if (j >= index1 && j <= index2) {
                        float f = 0f;
                        if (targetIndex < data.size()){
                            BloodGlucoseEntity entity = data.get(targetIndex);
                            f = entity.getGlucoseValue();
                            if (f < 2.2 || f > 25.0f){
                                f = 0;
                            }
                            boolean mgFlag = SettingManager.getInstance().getGlucoseUnit().equals("mg/dL");
                            entry.setX(j);
                            entry.setY(mgFlag ? Tools.mmol2mg(f) : f);
                            entry.setData(entity);
                            values.add(entry);
                            targetIndex ++;
                        }
                    }else{
                        entry.setX(j);
                        entry.setY(0);
                        entry.setData(null);
                        values.add(entry);
                    }
                }
            }
            if (i <3){
                // The legend label is the day of the first reading, taken from its processed or
                // raw timestamp as Tools.isTimestampOptimization chooses. The first two days take
                // COLORS_TWO and the third takes COLORS[2]. Color.WHITE is passed as filledType;
                // its int value 0xFFFFFFFF is -1, so createMultiLineChartSet takes the plain-color
                // branch with filling off.
                LineDataSet setA = createMultiLineChartSet(context, chart, values, DateUtil.timestampToDateMMDD(Tools.isTimestampOptimization() ? data.get(0).getProcessedTimeMills() : data.get(0).getTimeMillis()), i < COLORS_TWO.length ? COLORS_TWO[i] : COLORS[i], false, Color.WHITE);
                dataSets.add(setA);
            }
        }
        LineData data = new LineData(dataSets);
        chart.setData(data);
        // Setting the minimum after setData keeps at least 30 slots, two and a half hours, on
        // screen.
        chart.setVisibleXRangeMinimum(30f);
        chart.invalidate();
    }

    /**
     * Same setup as initTwoLineChart, except that grid lines are drawn and the right axis stays
     * enabled with the left axis's range and label setting.
     */
    public static void initMultiLineChart(Context context,int xSpace, LineChart chart, float maxY, float minY, boolean drawYLabel) {
        Description description = new Description();
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDescription(description);
        chart.getDescription().setEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(true);
        // enable dragging (scrolling)
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.setDrawBorders(false);
        chart.setBorderWidth(0.8f);

        chart.setNoDataText(context.getResources().getString(R.string.noData));
        chart.setContentDescription(SettingManager.getInstance().getGlucoseUnit());
        chart.setVisibleXRangeMinimum(15f);

        XYMarkerView mv = new XYMarkerView(context, 0);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(6f);
        legend.setFormSize(3f);
        legend.setTextSize(8f);
        legend.setDrawInside(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        xAxis.setGridColor(Color.parseColor("#dddddd"));
        xAxis.setLabelCount(xSpace, true);
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            minY = Tools.mmol2mg(minY);
            maxY = Tools.mmol2mg(maxY);
        }
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawLabels(drawYLabel);
        yAxis.setAxisMaximum(maxY);
        yAxis.setAxisMinimum(minY);
        yAxis.setDrawZeroLine(false);
        yAxis.setLabelCount(6,true);
        yAxis.setDrawGridLines(true);

        yAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        yAxis.setGridColor(Color.parseColor("#dddddd"));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(drawYLabel);
        rightAxis.setAxisMaximum(maxY);
        rightAxis.setAxisMinimum(minY);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setLabelCount(6,true);
        rightAxis.setDrawGridLines(true);

        rightAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        rightAxis.setGridColor(Color.parseColor("#dddddd"));
    }
    /**
     * Builds one line per day, at most sixteen lines.
     */
    public static void createMultiDataSet(Context context,LineChart chart, List<List<BloodGlucoseEntity>> listListDatas) {
        // Works like createTwoDataSet but keeps up to 16 days, each with its own color from
        // COLORS. Before the 2.2 to 25.0 check it also zeroes readings that are null or carry a
        // warning above zero.
        if (chart.getData() != null && chart.getData().getDataSets() != null){
            chart.clear();
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < listListDatas.size(); i++) {
            List<BloodGlucoseEntity> data = listListDatas.get(i);
            ArrayList<Entry> values = new ArrayList<>();
            ViewPortHandler viewPortHandler = chart.getViewPortHandler();
            ViewPortHandler.TimeType timeType = viewPortHandler.getTimeType();
            int count = getCount(timeType);
            if (data != null && !data.isEmpty()) {
                long firstMills = data.get(0).getProcessedTimeMills();
                long endMills = data.get(data.size() - 1).getProcessedTimeMills();
                String yMMddHHmm = DateUtil.timestampToDateYYMMDD_HHMM(firstMills);
                long firstTimeMillis = DateUtil.dateToTimestamp0(yMMddHHmm);
                String tDate = yMMddHHmm.substring(0,10);
                long startTimeMillis = getStartTimestamp(timeType, tDate);
                // 5-minute slot of the first and last reading
                int index1 = (int) ((firstTimeMillis - startTimeMillis) / 1000 / 60 / 5);
                int index2 = (int) ((endMills - startTimeMillis) / 1000 / 60 / 5);
                int targetIndex = 0;
                for (int j = 0; j < count; j++) {
                    Entry entry = new Entry();
                    if (j >= index1 && j <= index2) {
                        float f = 0f;
                        if (targetIndex < data.size()){
                            BloodGlucoseEntity entity = data.get(targetIndex);
                            if (entity == null || entity.getCurrentWarning() > 0){
                                f = 0;
                            }else{
                                f = entity.getGlucoseValue();
                            }
                            if (f < 2.2 || f > 25.0f){
                                f = 0;
                            }
                            boolean mgFlag = SettingManager.getInstance().getGlucoseUnit().equals("mg/dL");
                            entry.setX(j);
                            entry.setY(mgFlag ? Tools.mmol2mg(f) : f);
                            entry.setData(entity);
                            values.add(entry);
                            targetIndex ++;
                        }
                    }else{
                        entry.setX(j);
                        entry.setY(0);
                        entry.setData(null);
                        values.add(entry);
                    }
                }
            }
            if (i < 16){
                // The day label and the Color.WHITE filledType work as in createTwoDataSet; i
                // stays below 16, the length of COLORS.
                LineDataSet setA = createMultiLineChartSet(context, chart, values, DateUtil.timestampToDateMMDD(Tools.isTimestampOptimization() ? data.get(0).getProcessedTimeMills() : data.get(0).getTimeMillis()), COLORS[i], false, Color.WHITE);
                dataSets.add(setA);
            }
        }
        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.setVisibleXRangeMinimum(30f);
        chart.invalidate();
    }

    /**
     * Creates a line data set for the multi-line and AGP charts.
     *
     * @param text       legend label
     * @param color      line color, used when filledType is -1
     * @param filledType one of {@link ChartType}
     */
    public static LineDataSet createMultiLineChartSet(Context context,LineChart chart, List<Entry> values, String text, int color, boolean drawFilled, int filledType) {
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, text);
        // Builds a curve without circles or values, whose color and fill depend on filledType. -1
        // uses the given color and follows drawFilled. 1 to 5 use fixed resource colors and ignore
        // both color and drawFilled. Any other value sets neither, so the library defaults stay.
        set1.setDrawIcons(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setLineWidth(1.2f);
        set1.setCircleRadius(1.5f);
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setDrawValues(false);
        set1.enableDashedHighlightLine(10f,5f,0);
        // fill from the line up to the top of the left axis
        set1.setFillFormatter((dataSet, dataProvider) -> {
            // Each filled set is filled from its line up to the left axis maximum, read when the
            // chart draws. Drawn in the order 10, 25, 75, 90, the light blue, deep blue, light
            // blue and white fills paint over one another. That leaves light blue from 10 to 25,
            // deep blue from 25 to 75, light blue from 75 to 90 and white above 90. Type 3 is an
            // unfilled orange line.
            return chart.getAxisLeft().getAxisMaximum();
        });
        if (filledType == -1) {
            set1.setColor(color);
            set1.setDrawFilled(drawFilled);
            set1.setFillColor(color);
        }else if(filledType == 1) {
            set1.setColor(context.getResources().getColor(R.color.lightBlue));
            set1.setFillColor(context.getResources().getColor(R.color.lightBlue));
            // Full fill alpha makes each later band cover the earlier fills completely instead of
            // blending with them.
            set1.setFillAlpha(255);
            set1.setDrawFilled(true);
        }else if(filledType == 2) {
            set1.setFillAlpha(255);
            set1.setColor(context.getResources().getColor(R.color.deepBlue));
            set1.setFillColor(context.getResources().getColor(R.color.deepBlue));
            set1.setDrawFilled(true);
        } else if(filledType == 3) {
            set1.setColor(context.getResources().getColor(R.color.orange));
            set1.setFillColor(context.getResources().getColor(R.color.deepBlue));
            set1.setDrawFilled(false);
        } else if(filledType == 4) {
            set1.setFillAlpha(255);
            set1.setColor(context.getResources().getColor(R.color.deepBlue));
            set1.setFillColor(context.getResources().getColor(R.color.lightBlue));
            set1.setDrawFilled(true);
        } else if(filledType == 5) {
            set1.setFillAlpha(255);
            set1.setColor(context.getResources().getColor(R.color.lightBlue));
            set1.setFillColor(context.getResources().getColor(R.color.white));
            set1.setDrawFilled(true);
        }
        return set1;
    }

    /**
     * Configures the AGP chart: a drawn border, legend keys 14 wide, seven evenly spaced X labels,
     * no axis lines or grid, and a marker built with type 1. Both Y axes share the converted
     * range. Its no-data text comes from an escaped literal instead of R.string.noData.
     */
    public static void initAGPLineChart(Context context, LineChart chart, float maxY, float minY) {
        Description description = new Description();
        description.setText(SettingManager.getInstance().getGlucoseUnit());
        description.setPosition(90,20);
        chart.setDescription(description);
        chart.getDescription().setEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setTouchEnabled(true);
        // enable dragging (scrolling)
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBorders(true);
        chart.setBorderColor(Color.parseColor("#dddddd"));
        chart.setBorderWidth(0.8f);
        chart.setNoDataText("\u9700\u8fde\u7eed\u4f7f\u7528\u8d85\u8fc75\u5929\u624d\u53ef\u663e\u793aAGP\uff01");
        XYMarkerView mv = new XYMarkerView(context, 1);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart

        Legend legend = chart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(14f);
        legend.setDrawInside(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(7,true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#dddddd"));
        xAxis.setGridColor(Color.parseColor("#dddddd"));
        YAxis yAxisLeft = chart.getAxisLeft();
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")){
            maxY = Tools.mmol2mg(maxY);
            minY = Tools.mmol2mg(minY);
        }
        yAxisLeft.setAxisMaximum(maxY);
        yAxisLeft.setAxisMinimum(minY);
        yAxisLeft.setLabelCount(6,true);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisLineColor(Color.parseColor("#dddddd"));
        yAxisLeft.setGridColor(Color.parseColor("#dddddd"));

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setAxisMaximum(maxY);
        yAxisRight.setAxisMinimum(minY);
        yAxisRight.setLabelCount(6,true);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setAxisLineColor(Color.parseColor("#dddddd"));
        yAxisRight.setGridColor(Color.parseColor("#dddddd"));
    }

    /**
     * Sets up a full 360-degree pie with no hole, fixed rotation and tap highlighting. Percent
     * values are on, so each slice shows its share of the total. Entry labels and center text are
     * not drawn, which leaves the bottom legend as the only slice key. Typefaces are loaded from
     * the app's assets by file name.
     */
    public static void initPeiChart(Context context, PieChart chart){
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.35f);


        chart.setDrawHoleEnabled(false);
        chart.setHoleColor(Color.WHITE);

        chart.setDrawSlicesUnderHole(false);
        chart.setMaxAngle(360);
        chart.setHoleRadius(0);
        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // A small bottom offset separates the pie from the legend below it.
        chart.setExtraOffsets(0,0,0,2);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setTransparentCircleRadius(3f);
        chart.setCenterTextTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf"));
        chart.setCenterText("TIR");
        chart.setDrawCenterText(false);
        chart.setUsePercentValues(true);
        chart.setCenterTextRadiusPercent(8.5f);
        chart.setDrawEntryLabels(false);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        chart.setEntryLabelTextSize(8);
        Legend l = chart.getLegend();
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(5.5f);
        l.setTextSize(7.5f);
        l.setStackSpace(3.5f);
    }


    /**
     * Builds the three-slice pie. values must hold at least three numbers, mapped in order to the
     * three labels and to the three colors at the same positions. Only null or empty arrays return
     * early. With percent values on, {14, 4, 2} shows 70, 20 and 10 percent.
     */
    public static void setPieChartData(Context context,PieChart chart, float[] values){
        if (values == null || values.length == 0){
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(values[0], "\u6b63\u5e38"));
        entries.add(new PieEntry(values[1], "\u504f\u9ad8"));
        entries.add(new PieEntry(values[2], "\u504f\u4f4e"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(2.5f);
        dataSet.setSelectionShift(5f);


        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#5DB74B"));
        colors.add(Color.parseColor("#F1B90E"));
        colors.add(Color.parseColor("#D71A20"));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart, false));
        data.setValueTextSize(10.2f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(Typeface.DEFAULT_BOLD);
        chart.setData(data);

        // Clearing highlights drops any slice selected on the previous data, which could otherwise
        // refer to the old set.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Same three-slice pie as the overload above, with a different palette, dark grey
     * regular-weight value text and no Context parameter.
     */
    public static void setPieChartData(PieChart chart, float[] values){
        if (values == null || values.length == 0){
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(values[0], "\u6b63\u5e38"));
        entries.add(new PieEntry(values[1], "\u504f\u9ad8"));
        entries.add(new PieEntry(values[2], "\u504f\u4f4e"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(2.5f);
        dataSet.setSelectionShift(5f);


        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#FF3FE0A0"));
        colors.add(Color.parseColor("#FFFAC55A"));
        colors.add(Color.parseColor("#FF4DCBFF"));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart, false));
        data.setValueTextSize(10.2f);
        data.setValueTextColor(Color.parseColor("#FF333333"));
        data.setValueTypeface(Typeface.DEFAULT);
        chart.setData(data);

        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * One bar per record, at x = its list index, with height getUsage() and the record attached as
     * entry data. The set label is the first record's name, and an empty list returns null. The
     * five gradients go to the bars in turn and repeat from the first after the fifth.
     */
    private static BarData generateBarData(Context context, List<RecordEventEntity> list) {
        if (list.isEmpty()){
            return null;
        }

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int index = 0; index < list.size(); index++) {
            RecordEventEntity recordEventEntity = list.get(index);
            entries.add(new BarEntry(index, recordEventEntity.getUsage(), recordEventEntity));
        }

        BarDataSet set1 = new BarDataSet(entries, list.get(0).getName());
        set1.setDrawIcons(false);

        int startColor1 = ContextCompat.getColor(context, android.R.color.holo_orange_light);
        int startColor2 = ContextCompat.getColor(context, android.R.color.holo_blue_light);
        int startColor3 = ContextCompat.getColor(context, android.R.color.holo_orange_light);
        int startColor4 = ContextCompat.getColor(context, android.R.color.holo_green_light);
        int startColor5 = ContextCompat.getColor(context, android.R.color.holo_red_light);
        int endColor1 = ContextCompat.getColor(context, android.R.color.holo_blue_dark);
        int endColor2 = ContextCompat.getColor(context, android.R.color.holo_purple);
        int endColor3 = ContextCompat.getColor(context, android.R.color.holo_green_dark);
        int endColor4 = ContextCompat.getColor(context, android.R.color.holo_red_dark);
        int endColor5 = ContextCompat.getColor(context, android.R.color.holo_orange_dark);

        List<GradientColor> gradientColors = new ArrayList<>();
        gradientColors.add(new GradientColor(startColor1, endColor1));
        gradientColors.add(new GradientColor(startColor2, endColor2));
        gradientColors.add(new GradientColor(startColor3, endColor3));
        gradientColors.add(new GradientColor(startColor4, endColor4));
        gradientColors.add(new GradientColor(startColor5, endColor5));

        set1.setGradientColors(gradientColors);

        BarData d = new BarData(set1);
        d.setValueTextSize(10f);
        d.setValueTypeface(Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf"));
        d.setBarWidth(0.9f);
        return d;
    }

    /**
     * One scatter point per record, with x = list index and y = usage, labelled with the first
     * record's name; an empty list returns null.
     */
    private static ScatterData generateScatterData(List<RecordEventEntity> list) {
        if (list.isEmpty()){
            return null;
        }
        ScatterData d = new ScatterData();

        ArrayList<Entry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index ++) {
            RecordEventEntity recordEventEntity = list.get(index);
            entries.add(new Entry(index, recordEventEntity.getUsage(),recordEventEntity));
        }

        ScatterDataSet set = new ScatterDataSet(entries, list.get(0).getName());
        set.setColors(ColorTemplate.MATERIAL_COLORS);
        set.setScatterShapeSize(7.5f);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        d.addDataSet(set);
        return d;
    }

    /**
     * One candle per record at its list index, but every candle has the same fixed values: shadow
     * from 70 to 90, open 85, close 75. Close is below open, so each candle is a decreasing one
     * and uses the decreasing color set below.
     */
    private static CandleData generateCandleData(List<RecordEventEntity> list) {
        if (list.isEmpty()){
            return null;
        }
        CandleData d = new CandleData();
        ArrayList<CandleEntry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index ++) {
            RecordEventEntity recordEventEntity = list.get(index);
            entries.add(new CandleEntry(
                    index, 90f,
                    70f,
                    85f,
                    75f
            ));
        }
        CandleDataSet set = new CandleDataSet(entries, "Candle DataSet");
        set.setDecreasingColor(Color.rgb(142, 150, 175));
        set.setShadowColor(Color.DKGRAY);
        set.setBarSpace(0.3f);
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        d.addDataSet(set);
        return d;
    }

    /**
     * x is the list index, and both y and bubble size are the record's usage, so higher usage
     * gives a higher and larger bubble.
     */
    private static BubbleData generateBubbleData(List<RecordEventEntity> list) {
        if (list.isEmpty()){
            return null;
        }
        BubbleData bd = new BubbleData();
        ArrayList<BubbleEntry> entries = new ArrayList<>();
        for (int index = 0; index < list.size(); index ++) {
            RecordEventEntity recordEventEntity = list.get(index);
            entries.add(new BubbleEntry(index, recordEventEntity.getUsage(), recordEventEntity.getUsage(),recordEventEntity));
        }
        BubbleDataSet set = new BubbleDataSet(entries, list.get(0).getName());
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.WHITE);
        set.setHighlightCircleWidth(1.5f);
        set.setDrawValues(true);
        bd.addDataSet(set);
        return bd;
    }

    /**
     * Saves the chart image to the gallery.
     */
    public static boolean saveToGallery(Chart chart, String fileName) {
        // Passes quality 70, on the library's 0 to 100 scale, to its gallery export; the result
        // tells whether saving succeeded.
        return chart.saveToGallery(fileName, 70);
    }

    // number of 5-minute slots shown for the time range
    private static int getCount(ViewPortHandler.TimeType timeType) {
        // Five-minute slots per time range, 12 per hour. SINGLE_DAY, NEARLY_ALL, NONE and unlisted
        // types give 288 (24 h), BREAKFAST 48 (4 h), LUNCH and DINNER 60 (5 h), NIGHT 120 (10 h)
        // and NEARLY_SIX_HOUR 72 (6 h). LUNCH has no break and runs on into DINNER, which sets the
        // same 60.
        int count;
        switch (timeType){
            case SINGLE_DAY:
                count = 288;
                break;
            case BREAKFAST:
                count = 48;
                break;
            case LUNCH:
                count = 60;
            case DINNER:
                count = 60;
                break;
            case NIGHT:
                count = 120;
                break;
            case NEARLY_SIX_HOUR:
                count = 72;
                break;
            case NEARLY_ALL:
                count = 288;
                break;
            case NONE:

            default :
                count = 24 * 12;
                break;
        }
        return count;
    }

    private static long getStartTimestamp(ViewPortHandler.TimeType timeType, String yMMdd) {
        // Returns the first slot's time on the given day: midnight for SINGLE_DAY, NONE and
        // unlisted types, 06:00 for BREAKFAST, 10:00 for LUNCH, 15:00 for DINNER and 20:00 for
        // NIGHT. The midnight value is computed first so the default path has a result. With
        // getCount, BREAKFAST spans 06:00 to 10:00 and LUNCH 10:00 to 15:00.
        long edgeTime = DateUtil.dateToTimestamp(yMMdd + " 00:00:00");
        switch (timeType){
            case SINGLE_DAY:
            case NONE:
                edgeTime = DateUtil.dateToTimestamp(yMMdd + " 00:00:00");
                break;
            case BREAKFAST:
                edgeTime = DateUtil.dateToTimestamp(yMMdd + " 06:00:00");
                break;
            case LUNCH:
                edgeTime = DateUtil.dateToTimestamp(yMMdd + " 10:00:00");
                break;
            case DINNER:
                edgeTime = DateUtil.dateToTimestamp(yMMdd + " 15:00:00");
                break;
            case NIGHT:
                // NIGHT has no break, but the default case it runs into does nothing, so 20:00 is
                // kept.
                edgeTime = DateUtil.dateToTimestamp(yMMdd + " 20:00:00");
            default :
                break;
        }
        return edgeTime;
    }


    /**
     * Formats an hour as HH:00. 0 to 9 get a leading zero (5 gives "05:00"), and 10 to 23 print as
     * they are. Values above 23 wrap by recursing with hour % 24, so 27 gives "03:00". A negative
     * hour fails the first test but passes hour <= 23, so -3 gives "-3:00".
     */
    public static String getDateHH(int hour){
        String date;
        if (hour < 10 && hour >= 0){
            date = "0" + hour + ":00";
        }else if(hour <= 23){
            date = hour + ":00";
        }else{
            date = getDateHH(Math.abs(hour%24));
        }
        return date;
    }
}
