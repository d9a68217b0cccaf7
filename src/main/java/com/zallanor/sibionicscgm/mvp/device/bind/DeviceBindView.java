/*
 * Callbacks a device bind screen receives: an error message or server result.
 */
package com.zallanor.sibionicscgm.mvp.device.bind;

import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.IView;

public interface DeviceBindView extends IView {

    void onError(String msg);

    void onComplete(CommonResultBean result);
}
