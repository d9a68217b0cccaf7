/*
 * Callbacks a glucose upload screen receives: an error message, or the server's result.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.submit;

import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.IView;

public interface BloodGlucoseSubmitView extends IView {

    void onError(String msg);

    void onComplete(CommonResultBean result);
}
