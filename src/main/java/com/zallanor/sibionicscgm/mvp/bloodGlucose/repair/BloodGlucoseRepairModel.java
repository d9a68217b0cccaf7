/*
 * Repair model contract: repair builds the upload request for a device, and getModel, narrowed to
 * BloodGlucoseEntity, returns the record that request carries.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.repair;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.IModel;

import io.reactivex.Observable;

public interface BloodGlucoseRepairModel extends IModel {

    BloodGlucoseEntity getModel();

    //补传数据，上传至服务器
    Observable<CommonResultBean> repair(String token, String userAccount, String macAddress);
}
