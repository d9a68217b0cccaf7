/*
 * Holds one lazily built Retrofit client, whose base URL comes from a string resource, with Gson
 * conversion and RxJava 2 call adapters. It hands out the three service interfaces from that
 * client. The plain and expose-only Gson instances are static and exist before any client is
 * built.
 */
package com.zallanor.sibionicscgm.http;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.http.serviceApi.BloodGlucoseApi;
import com.zallanor.sibionicscgm.http.serviceApi.DeviceApi;
import com.zallanor.sibionicscgm.http.serviceApi.UserApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例，服务器地址取自 R.string.server_url
 */
public class RetrofitManager {

    private static RetrofitManager retrofitManager;
    private static final Gson gson = new Gson();
    //只序列化 @Expose 字段
    private static final Gson exposeGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private final Retrofit retrofit;

    private RetrofitManager(Context context) {
        // Retrofit's builder rejects a base URL that does not end with a slash, so the resource
        // must end with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * context 可为 null，此时使用 Application
     */
    public static synchronized RetrofitManager getInstance(Context context) {
        // Only the first call's context matters; later calls return the same client and ignore
        // their argument. The synchronized method keeps two threads from building two clients.
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager(context != null ? context : Utils.getApp());
        }
        return retrofitManager;
    }

    /**
     * Each getter creates a fresh service proxy from the shared Retrofit instance.
     */
    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    public DeviceApi getDeviceApi() {
        return retrofit.create(DeviceApi.class);
    }

    public BloodGlucoseApi getBloodGlucoseApi() {
        return retrofit.create(BloodGlucoseApi.class);
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson getIncludeExposeAnnotationGson() {
        return exposeGson;
    }
}
