/*
 * Builds the re-upload request for one stored fingerstick glucose record. repair asks DBManager
 * for one record for the MAC address, serializes it with the Expose-aware Gson and returns the
 * Retrofit Observable. The record is kept in a field, so getModel reports what the latest
 * successful lookup will send. Nothing goes out until a caller subscribes.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.repair;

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

public class BloodGlucoseRepairModelImp implements BloodGlucoseRepairModel {

    private BloodGlucoseEntity entity;
    private Context mContext;

    public BloodGlucoseRepairModelImp(Context cxt) {
        this.mContext = cxt;
    }

    /**
     * 补传数据，上传至服务器
     * @param token
     * @param userAccount
     * @param macAddress
     * @return 返回数据接口实例：Observable<CommonResultBean>
     */
    @Override
    public Observable<CommonResultBean> repair(String token, String userAccount, String macAddress) {

        //同步数据。首先找去数据库前1条，。
        List<BloodGlucoseEntity> fingerStickGlucoseDatas = DBManager.getInstance().queryFingerStickGlucoseData(macAddress, 1);
        // A null or empty result returns null below and leaves entity as the previous call set it,
        // so callers must check for null before subscribing.
        if (null != fingerStickGlucoseDatas && !fingerStickGlucoseDatas.isEmpty()) {
            entity = fingerStickGlucoseDatas.get(0);//目标血糖。根据Mac和limit
            // 生成json
            Gson gson = RetrofitManager.getIncludeExposeAnnotationGson();
            String json = gson.toJson(entity);
            //生成请求体（注意类型），也可以直接String 作为body
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            // The MAC in the path comes from the stored record, not the argument, and the record's
            // id fills the index segment of the URL.
            return RetrofitManager.getInstance(mContext).getBloodGlucoseApi().repair(token, userAccount, entity.getMacAddress(), entity.getId(), body);
        }

        //没有数据则返回 null
        return null;
    }

    @Override
    public void stopRequest(Disposable disposable) {
        // Null is ignored, so this may be called before any subscription exists.
        if (disposable != null) {
            disposable.dispose();

        }
    }

    @Override
    public BloodGlucoseEntity getModel() {
        return entity;
    }
}
