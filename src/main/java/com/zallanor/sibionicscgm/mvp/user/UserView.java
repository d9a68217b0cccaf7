/*
 * Receives every presenter result as an untyped object, and failures as message strings.
 */
package com.zallanor.sibionicscgm.mvp.user;

import com.zallanor.sibionicscgm.mvp.IView;

public interface UserView extends IView {
    void onComplete(Object object);

    void onError(String msg);
}
