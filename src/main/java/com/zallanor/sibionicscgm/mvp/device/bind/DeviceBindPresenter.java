/*
 * Sends a device bind request on the io scheduler, delivers the result to the view on the main
 * thread, and for certain response codes marks the same device object as uploaded in the local
 * database. Subscriptions are tracked so onViewDestroy can dispose them.
 */
package com.zallanor.sibionicscgm.mvp.device.bind;

import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.entity.db.entity.DeviceEntity;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceBindPresenter extends BasePresenter<DeviceBindModel, DeviceBindView> {

    /**
     * Most recent subscription, handed to the model's stopRequest on teardown.
     */
    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void bind(String token, DeviceEntity deviceEntity) {
        if (model == null) {
            return;
        }

        model.bind(token, deviceEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        // The view is told before the code is checked, so it sees every response.
                        getView().onComplete(commonResultBean);

                        int code = commonResultBean.getCode();

                        // Only 201, 202 and 409 mark the device uploaded; any other code, such as
                        // 500, leaves the stored flag untouched.
                        if (code == 201 || code == 202 || code == 409) {
                            // This mutates the caller's DeviceEntity, which the model also holds,
                            // before saving it.
                            deviceEntity.setUpload(1);
                            DBManager.getInstance().updateOneDeviceData(deviceEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onViewDestroy() {
        if (model != null && disposable != null) {
            model.stopRequest(disposable);
        }
        disposables.clear();
    }
}
