/*
 * Serializes a device record as JSON and posts it through the device API's bind call, keyed by the
 * record's phone number, remembering the record so getModel can return it.
 */
package com.zallanor.sibionicscgm.mvp.device.bind;

import android.content.Context;

import com.google.gson.Gson;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.http.RetrofitManager;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceBindModelImp implements DeviceBindModel {

    private Context mContext;

    /**
     * Last record passed to bind; null before the first call.
     */
    private DeviceEntity entity;

    public DeviceBindModelImp(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<CommonResultBean> bind(String token, DeviceEntity entity) {

        this.entity = entity;

        Gson gson = RetrofitManager.getIncludeExposeAnnotationGson();
        String content = gson.toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        // entity must be non-null: its phone number is read here to address the request.
        return RetrofitManager.getInstance(mContext)
                .getDeviceApi()
                .bind(entity.getPhoneNumber(), body);
    }

    @Override
    public void stopRequest(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public DeviceEntity getModel() {
        return entity;
    }
}
