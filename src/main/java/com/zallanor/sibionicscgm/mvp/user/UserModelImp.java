/*
 * Turns each user request into a call on the user API, which it gets from RetrofitManager for the
 * stored Context. Requests with a body serialize a bean with the shared Gson into an
 * application/json RequestBody; the other requests pass their strings straight through. register,
 * login and syncBleInfo also keep the bean they sent, and getModel returns it until another of
 * those three calls replaces it.
 */
package com.zallanor.sibionicscgm.mvp.user;

import android.content.Context;

import com.zallanor.sibionicscgm.http.RetrofitManager;
import com.zallanor.sibionicscgm.http.bean.ClientInfo;
import com.zallanor.sibionicscgm.http.bean.ClientInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.ConnInfoBean;
import com.zallanor.sibionicscgm.http.bean.ConnInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.http.bean.UserBean;
import com.zallanor.sibionicscgm.utils.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserModelImp implements UserModel {
    private Context mContext;
    /**
     * Holds the last bean sent by register, login or syncBleInfo. It stays null until one of them
     * runs, and the other requests leave it unchanged.
     */
    private Object object;

    public UserModelImp(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<CommonResultBean> register(String userName, String password) {
        // The same userName fills the first three constructor arguments; only the password
        // differs.
        UserBean userBean = new UserBean(userName, userName, userName, password);
        // Stored before the request is sent, so getModel sees it even if the request fails or is
        // never subscribed.
        this.object = userBean;
        String jsonStr = RetrofitManager.getGson().toJson(userBean);

        // The media type names no charset, so OkHttp encodes the JSON string as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonStr);
        return RetrofitManager.getInstance(mContext).getUserApi().register(requestBody);
    }

    @Override
    public Observable<CommonResultBean> valid(String token) {
        return RetrofitManager.getInstance(mContext).getUserApi().valid(token);
    }

    @Override
    public Observable<LoginResultBean> login(String phone, String password) {
        // The argument order is password then phone, the reverse of this method's parameters.
        LoginBean loginBean = new LoginBean(password, phone);
        this.object = loginBean;
        String jsonStr = RetrofitManager.getGson().toJson(loginBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonStr);
        return RetrofitManager.getInstance(mContext).getUserApi().login(requestBody);
    }

    @Override
    public Observable<CommonResultBean> sendLoginVerifyCode(String phone) {
        return RetrofitManager.getInstance(mContext).getUserApi().sendLoginVerifyCode(phone);
    }

    @Override
    public Observable<LoginResultBean> sendLoginVerifyCode(String phone, String verifyCode) {
        return RetrofitManager.getInstance(mContext).getUserApi().sendLoginVerifyCode(phone, verifyCode);
    }

    @Override
    public Observable<CommonResultBean> sendRegisterVerifyCode(String phone) {
        return RetrofitManager.getInstance(mContext).getUserApi().sendRegisterVerifyCode(phone);
    }

    @Override
    public Observable<CommonResultBean> registerVerifyCode(String phone, String verifyCode) {
        return RetrofitManager.getInstance(mContext).getUserApi().registerVerifyCode(phone, verifyCode);
    }

    @Override
    public Observable<ClientInfoResultBean> syncClientInfo(String token, ClientInfo clientInfo) {
        // The caller's ClientInfo is serialized as given and, unlike the other request bodies, is
        // not kept in object.
        String jsonStr = RetrofitManager.getGson().toJson(clientInfo);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonStr);
        return RetrofitManager.getInstance(mContext).getUserApi().syncClientInfo(token, requestBody);
    }

    @Override
    public Observable<ConnInfoResultBean> syncBleInfo(String token, String connInfo) {
        ConnInfoBean connInfoBean = new ConnInfoBean();
        // The module comes from PhoneUtils.getSystemModel(), so callers supply only the connection
        // string.
        connInfoBean.setModule(PhoneUtils.getSystemModel());
        connInfoBean.setConnInfo(connInfo);

        this.object = connInfoBean;

        String jsonStr = RetrofitManager.getGson().toJson(connInfoBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                jsonStr);
        // The token travels as a separate API argument, not inside the JSON body.
        return RetrofitManager.getInstance(mContext).getUserApi().syncBleInfo(token, requestBody);
    }

    @Override
    public void stopRequest(Disposable disposable) {
        // A null disposable throws NullPointerException here; the presenter checks for null before
        // calling.
        disposable.dispose();
    }

    @Override
    public Object getModel() {
        return this.object;
    }
}
