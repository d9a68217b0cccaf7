/*
 * Contract for uploading a device's pending glucose rows and exposing the rows that upload sent.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.submit;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface BloodGlucoseSubmitModel extends IModel {

    /**
     * 上传血糖数据
     */
    Observable<CommonResultBean> submit(String token, String serialNumber, String userId);

    /**
     * Rows read by the most recent submit call.
     */
    List<BloodGlucoseEntity> getModel();
}
