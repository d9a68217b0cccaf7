/*
 * Callbacks for the re-upload: onComplete gets the flagged record after a 200 reply, and onError
 * gets the failure message.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.repair;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.mvp.IView;

/**
 * 补传血糖数据的 View 回调
 */
public interface BloodGlucoseRepairView extends IView {

    void onComplete(BloodGlucoseEntity entity);

    void onError(String error);
}
