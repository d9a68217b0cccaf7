/*
 * Paged device query filtered by MAC code and serial number, answered as FindDeviceBean.
 */
package com.zallanor.sibionicscgm.mvp.device.find;

import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;
import com.zallanor.sibionicscgm.mvp.IModel;

import io.reactivex.Observable;

public interface DeviceFindModel extends IModel {

    Observable<FindDeviceBean> find(String token, int minViewPage,
                                    int maxViewPage, String macCode, String sn);
}
