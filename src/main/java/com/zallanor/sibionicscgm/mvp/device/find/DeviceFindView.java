/*
 * Callbacks a device search screen receives: an error message or search result.
 */
package com.zallanor.sibionicscgm.mvp.device.find;

import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;
import com.zallanor.sibionicscgm.mvp.IView;

public interface DeviceFindView extends IView {

    void onError(String msg);

    void onComplete(FindDeviceBean result);
}
