/*
 * Retrofit interface for one weather lookup: a GET on a relative path carrying city, data type,
 * format and key query parameters.
 */
package com.zallanor.sibionicscgm.http.serviceApi;

import com.zallanor.sibionicscgm.http.bean.WeatherBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {
    @GET("weather/index")
    Observable<WeatherBean> getWeatherData(@Query("cityname") String cityName, @Query("dtype") String dataType, @Query("format") int format, @Query("key") String apiKey);
}
