package com.zallanor.sibionicscgm.widget.scaleView;

/**
 * Scale value change interface,
 * After rolling the scale, a value change callback is generated,
 * used to monitor the value of the current position of the scale
 */
public interface OnValueChangeListener {

    /**
     * Called after the scale rolls, with the value at its current position.
     */
    void onValueChanged(float value);
}
