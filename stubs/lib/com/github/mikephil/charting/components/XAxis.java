// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * Ignored; no axis is drawn.
     */
    public void setPosition(XAxisPosition pos) { }

    public void setAvoidFirstLastClipping(boolean enabled) { }
}
