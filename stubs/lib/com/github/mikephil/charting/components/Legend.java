// Stand-in for MPAndroidChart's Legend: its settings only, not drawn here.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, LINE, CIRCLE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendOrientation { HORIZONTAL }

    /**
     * Defaults to LINE here; the library's legend defaults to SQUARE.
     */
    private LegendForm form = LegendForm.LINE;

    public LegendForm getForm() { return form; }

    public void setForm(LegendForm form) { this.form = form; }

    public void setDrawInside(boolean value) { }

    public void setWordWrapEnabled(boolean enabled) { }

    public void setVerticalAlignment(LegendVerticalAlignment value) { }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { }

    public void setOrientation(LegendOrientation value) { }

    public void setFormLineWidth(float size) { }

    public void setFormSize(float size) { }

    public void setStackSpace(float space) { }
}
