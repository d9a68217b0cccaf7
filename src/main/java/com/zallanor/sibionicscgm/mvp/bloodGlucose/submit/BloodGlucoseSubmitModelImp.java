/*
 * Reads a device's unposted glucose rows from DBManager, serializes them as a JSON array, and
 * posts them through the blood glucose API. It keeps that list so the presenter can mark those
 * same rows uploaded afterwards. submit must run before getModel returns anything.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.submit;

import android.content.Context;

import com.google.gson.Gson;
import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.http.RetrofitManager;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BloodGlucoseSubmitModelImp implements BloodGlucoseSubmitModel {

    private Context mContext;

    /**
     * Replaced on every submit; null until the first call, and left empty rather than null when
     * the query finds none.
     */
    private List<BloodGlucoseEntity> entityList;

    public BloodGlucoseSubmitModelImp(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<CommonResultBean> submit(String token, String serialNumber, String userId) {
        entityList = DBManager.getInstance().queryUnPostGlucoseData(serialNumber);
        if (entityList == null || entityList.isEmpty()) {
            // Callers must check for null: no Observable is made when nothing is pending.
            return null;
        }

        Gson gson = RetrofitManager.getIncludeExposeAnnotationGson();
        String content = gson.toJson(entityList);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        return RetrofitManager.getInstance(mContext)
                .getBloodGlucoseApi()
                .submit(userId, serialNumber, body);
    }

    @Override
    public void stopRequest(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public List<BloodGlucoseEntity> getModel() {
        return entityList;
    }
}
