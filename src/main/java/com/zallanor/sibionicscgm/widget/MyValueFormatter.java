/*
 * Formats chart numbers with thousands grouping and exactly one decimal, adding a unit suffix to
 * value labels and to a single Y-axis label. X-axis labels never get the suffix.
 */
package com.zallanor.sibionicscgm.widget;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.zallanor.sibionicscgm.utils.LogUtil;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {


    private String suffix;
    public MyValueFormatter(String suffix){

        this.suffix=suffix;
    }
    /**
     * For example, 1234.56 is formatted as "1,234.6" and 5 as "5.0".
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return  mFormat.format(value)+suffix;
    }
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis){

            return mFormat.format(value);
        }else {
            // The suffix is added only where the Y-axis label value equals exactly 33; every other
            // Y label is plain.
            if (value==33){
                return mFormat.format(value)+suffix;
            }else {
                return mFormat.format(value);
            }

        }
    }

    @Override
    public String getBarLabel(BarEntry barEntry) {
        // Logs each bar entry, then leaves the label to the base formatter.
        LogUtil.e("entry-->"+barEntry.toString());

        return super.getBarLabel(barEntry);
    }
}
