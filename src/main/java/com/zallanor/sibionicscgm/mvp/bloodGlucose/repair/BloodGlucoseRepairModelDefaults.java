/*
 * Static helper that returns a repair model's getModel result typed as Object.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.repair;

//IModel.getModel 的桥接，转给 BloodGlucoseRepairModel.getModel
public final class BloodGlucoseRepairModelDefaults {
    public static Object getModel(BloodGlucoseRepairModel model) {
        return model.getModel();
    }
}
