package com.zallanor.sibionicscgm.http.serviceApi;

import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/***
 * 设备接口
 */
public interface DeviceApi {
    /***
     * 绑定设备
     */
    @POST("/device/{userAccount}")
    Observable<CommonResultBean> bind(@Path("userAccount") String userAccount, @Body RequestBody requestBody);

    /***
     * 查询绑定设备
     */
    @GET("/device/pageDevice")
    Observable<FindDeviceBean> find(@Header("Authorization") String token, @Query("page") int page, @Query("size") int size, @Query("phone") String phone, @Query("macAddress") String macAddress);

}
