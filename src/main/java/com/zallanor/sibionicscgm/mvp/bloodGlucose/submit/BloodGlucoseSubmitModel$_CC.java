/*
 * Forwards to the given model's getModel, returning its result as Object.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.submit;

public final class BloodGlucoseSubmitModel$_CC {
    public static Object $default$getModel(BloodGlucoseSubmitModel _this) {
        return _this.getModel();
    }
}
