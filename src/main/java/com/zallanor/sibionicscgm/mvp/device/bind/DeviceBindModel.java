/*
 * Contract for sending one device record to the server for binding, and returning the record last
 * sent.
 */
package com.zallanor.sibionicscgm.mvp.device.bind;

import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.IModel;

import io.reactivex.Observable;

public interface DeviceBindModel extends IModel {

    Observable<CommonResultBean> bind(String token, DeviceEntity entity);

    DeviceEntity getModel();
}
