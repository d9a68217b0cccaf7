/*
 * Static entry points for the app's server calls. Account calls build an Observable through
 * UserModelImp and pass it, with the caller's Observer, to request, which runs it on the io
 * scheduler and delivers the result on the main thread. Person-info and event uploads call UserApi
 * from RetrofitManager directly, with a JSON body made by jsonBody and the phone number saved in
 * SettingManager. The sync methods subscribe themselves and drop both the result and any error.
 * eventSubmit chains one upload after another.
 */
package com.zallanor.sibionicscgm.http;

import android.content.Context;

import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.http.bean.PersonInfo;
import com.zallanor.sibionicscgm.http.bean.PersonResultBean;
import com.zallanor.sibionicscgm.http.serviceApi.UserApi;
import com.zallanor.sibionicscgm.mvp.user.UserModelImp;
import com.zallanor.sibionicscgm.utils.utils.SettingManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求入口：请求在 io 线程执行，结果回到主线程
 */
public class Model {

    //校验用户是否可注册
    public static void userValid(Context context, String phone, Observer<CommonResultBean> observer) {
        request(new UserModelImp(context).valid(phone), observer);
    }

    //获取注册验证码
    public static void sendRegisterVerifyCode(Context context, String phone, Observer<CommonResultBean> observer) {
        request(new UserModelImp(context).sendRegisterVerifyCode(phone), observer);
    }

    //校验注册验证码
    public static void registerVerifyCode(Context context, String phone, String verifyCode, Observer<CommonResultBean> observer) {
        request(new UserModelImp(context).registerVerifyCode(phone, verifyCode), observer);
    }

    //注册，成功时 code 为 201
    public static void userRegister(Context context, String phone, String password, Observer<CommonResultBean> observer) {
        request(new UserModelImp(context).register(phone, password), observer);
    }

    //密码登录
    public static void userLogin(Context context, String phone, String password, Observer<LoginResultBean> observer) {
        request(new UserModelImp(context).login(phone, password), observer);
    }

    //获取登录验证码
    public static void sendLoginVerifyCode(Context context, String phone, Observer<CommonResultBean> observer) {
        request(new UserModelImp(context).sendLoginVerifyCode(phone), observer);
    }

    //验证码登录
    public static void loginVerifyCode(Context context, String phone, String verifyCode, Observer<LoginResultBean> observer) {
        request(new UserModelImp(context).sendLoginVerifyCode(phone, verifyCode), observer);
    }

    //上传个人信息
    public static void syncPersonInfo(Context context, PersonInfo info, Observer<PersonResultBean> observer) {
        // The phone number is read at call time, so it must already be saved in SettingManager.
        // The whole info object is sent as JSON.
        request(api(context).syncPersonInfo(SettingManager.getInstance().getPhoneNumber(), jsonBody(info)), observer);
    }

    //上传蓝牙连接信息，不关心结果
    public static void syncBleInfo(Context context, String connInfo) {
        // With no observeOn, the empty handlers run on the io thread. The empty error handler
        // keeps a failed upload from reaching RxJava's global error handler.
        new UserModelImp(context).syncBleInfo(SettingManager.getInstance().getPhoneNumber(), connInfo)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    //上传一条事件记录，不关心结果
    public static void syncEventInfo(Context context, RecordEventEntity entity) {
        api(context).syncEventInfo(SettingManager.getInstance().getPhoneNumber(), jsonBody(entity))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    //逐条上传未上传的事件(DBManager.queryUnUploadRecordEvent 的分组：0 已对应血糖的指血，1 其他事件)，成功的标为 1
    public static void eventSubmit(Context context, int isUploadedByGroup) {
        // Each call takes only one pending entry. A null result means nothing is left in the
        // group, and the chain stops.
        RecordEventEntity entity = DBManager.getInstance().queryUnUploadRecordEvent(isUploadedByGroup);
        if (entity == null) {
            return;
        }
        api(context).syncEventInfo(SettingManager.getInstance().getPhoneNumber(), jsonBody(entity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The entry is marked as uploaded and saved before the next call, so it no
                    // longer counts as pending. With three pending entries, this runs three
                    // uploads and then a fourth query that returns null. A failure stops the chain
                    // silently and leaves the remaining entries for a later call.
                    entity.setUpload(1);
                    DBManager.getInstance().updateOneEventRecordData(entity);
                    eventSubmit(context, isUploadedByGroup);
                }, throwable -> {
                });
    }

    /**
     * retrofit.create builds a new UserApi proxy on every call, while the Retrofit instance itself
     * is shared.
     */
    private static UserApi api(Context context) {
        return RetrofitManager.getInstance(context).getUserApi();
    }

    private static RequestBody jsonBody(Object bean) {
        // Uses the plain Gson, so every non-transient field is written, not only the @Expose ones,
        // and null fields are left out.
        return RequestBody.create(MediaType.parse("application/json"), RetrofitManager.getGson().toJson(bean));
    }

    /**
     * The work subscribes on io and the results come back on the main thread, so the observer may
     * touch views. Subscribing starts the request at once.
     */
    private static <T> void request(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
