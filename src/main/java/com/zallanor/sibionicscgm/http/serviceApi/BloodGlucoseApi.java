package com.zallanor.sibionicscgm.http.serviceApi;

import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.FindBloodGlucoseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/***
 * 血糖数据接口
 */
public interface BloodGlucoseApi {
    /***
     * 上传血糖数据
     */
    @POST("/glucose/{userAccount}/{macAddress}")
    Observable<CommonResultBean> submit(@Path("userAccount") String userAccount, @Path("macAddress") String macAddress, @Body RequestBody requestBody);

    /***
     * 补传血糖数据
     */
    @POST("/glucose/{userAccount}/{macAddress}/{index}")
    Observable<CommonResultBean> repair(@Header("Authorization") String token, @Path("userAccount") String userAccount, @Path("macAddress") String macAddress, @Path("index") long index,
                                        @Body RequestBody requestBody);

    /**
     * 查询血糖数据
     */
    @GET("/glucose/pageGlucoseInfo")
    Observable<FindBloodGlucoseBean> find(@Header("Authorization") String token,
                                          @Query("page") int page,
                                          @Query("size") int size,
                                          @Query("phone") String phone);

    /**
     * 查询血糖数据
     */
    @GET("/glucose/pageGlucoseInfo")
    Observable<FindBloodGlucoseBean> find(@Header("Authorization") String token,
                                          @Query("page") int page,
                                          @Query("size") int size,
                                          @Query("phone") String phone,
                                          @Query("macAddress") String macAddress);

}
