// Stand-in for the unserved jsc.kit.wheel library: one entry of a wheel column.
package jsc.kit.wheel.base;

public class WheelItem {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
