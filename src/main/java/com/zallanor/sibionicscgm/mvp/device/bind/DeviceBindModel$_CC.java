/*
 * Forwards to the given bind model's getModel, returning it as Object.
 */
package com.zallanor.sibionicscgm.mvp.device.bind;

public final class DeviceBindModel$_CC {
    public static Object $default$getModel(DeviceBindModel _this) {
        return _this.getModel();
    }
}
