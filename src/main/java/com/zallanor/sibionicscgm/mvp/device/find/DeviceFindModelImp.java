/*
 * Passes a device search straight to the device API's find call with all five arguments unchanged,
 * keeping no result state.
 */
package com.zallanor.sibionicscgm.mvp.device.find;

import android.content.Context;

import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.http.RetrofitManager;
import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DeviceFindModelImp implements DeviceFindModel {

    private Context mContext;

    private List<DeviceEntity> entityList;

    @Override
    public Observable<FindDeviceBean> find(String token, int minViewPage,
                                           int maxViewPage, String macCode, String sn) {

        return RetrofitManager.getInstance(mContext).getDeviceApi()
                .find(token, minViewPage, maxViewPage, macCode, sn);
    }

    @Override
    public void stopRequest(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public Object getModel() {
        return null;
    }
}
