package com.zallanor.sibionicscgm.http.serviceApi;

import com.zallanor.sibionicscgm.http.bean.ClientInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.ConnInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.http.bean.PersonResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/***
 * 用户接口
 */
public interface UserApi {

    //校验注册验证码
    @GET("/user/verificationCode/{phone}/{verificationCode}")
    Observable<CommonResultBean> registerVerifyCode(@Path("phone") String phone, @Path("verificationCode") String verificationCode);

    /**
     * 通过属性完成注册
     */
    @POST("/user/")
    Observable<CommonResultBean> register(@Body RequestBody requestBody);

    /**
     * 获取验证码(注册)
     */
    @GET("/user/verificationCode/{phone}")
    Observable<CommonResultBean> sendRegisterVerifyCode(@Path("phone") String phone);

    /**
     * 获取验证码(登录)
     */
    @GET("/user/login/verificationCode/{phone}")
    Observable<CommonResultBean> sendLoginVerifyCode(@Path("phone") String phone);

    /**
     * 完成登录
     */
    @POST("/user/login")
    Observable<LoginResultBean> login(@Body RequestBody requestBody);

    /**
     * 提交客户端手机信息
     */
    @POST("/user/{userAccount}/clientInfo")
    Observable<ClientInfoResultBean> syncClientInfo(@Path("userAccount") String phone, @Body RequestBody requestBody);

    /**
     * 通过手机号和验证码登录
     */
    @POST("/user/login/verificationCode/{phone}/{verificationCode}")
    Observable<LoginResultBean> sendLoginVerifyCode(@Path("phone") String phone, @Path("verificationCode") String verificationCode);

    /**
     * 校验用户
     */
    @GET("/user/{userAccount}/verify")
    Observable<CommonResultBean> valid(@Path("userAccount") String phone);

    /**
     * 提交及同步个人信息
     */
    @PUT("/user/{userAccount}")
    Observable<PersonResultBean> syncPersonInfo(@Path("userAccount") String phone, @Body RequestBody requestBody);
    //事件同步
    @POST("/action/{userAccount}")
    Observable<CommonResultBean> syncEventInfo(@Path("userAccount") String phone, @Body RequestBody requestBody);

    /**
     * 提交连接信息
     */
    @POST("/user/{userAccount}/connInfo")
    Observable<ConnInfoResultBean> syncBleInfo(@Path("userAccount") String phone, @Body RequestBody requestBody);
}
