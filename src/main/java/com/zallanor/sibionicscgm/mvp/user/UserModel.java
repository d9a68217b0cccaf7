/*
 * Declares the requests a user presenter can start. Each returns an RxJava Observable of a result
 * bean rather than a value, so the caller chooses the threads and when to subscribe. stopRequest
 * and getModel are inherited from IModel.
 */
package com.zallanor.sibionicscgm.mvp.user;

import com.zallanor.sibionicscgm.http.bean.ClientInfo;
import com.zallanor.sibionicscgm.http.bean.ClientInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.ConnInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.mvp.IModel;

import io.reactivex.Observable;

public interface UserModel extends IModel {
    Observable<CommonResultBean> register(String phone, String password);

    Observable<CommonResultBean> valid(String token);

    Observable<LoginResultBean> login(String phone, String password);

    Observable<CommonResultBean> sendLoginVerifyCode(String phone);

    /**
     * This overload takes a verify code as well. Unlike the one-argument form, it yields a
     * LoginResultBean, the same type that login returns.
     */
    Observable<LoginResultBean> sendLoginVerifyCode(String phone, String verifyCode);

    Observable<CommonResultBean> sendRegisterVerifyCode(String phone);

    Observable<CommonResultBean> registerVerifyCode(String phone, String verifyCode);

    Observable<ClientInfoResultBean> syncClientInfo(String token, ClientInfo clientInfo);

    Observable<ConnInfoResultBean> syncBleInfo(String token, String connInfo);

}
