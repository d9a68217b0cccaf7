/*
 * Runs the glucose re-upload. The presenter asks the model for the request and its record,
 * subscribes on the IO scheduler and takes results on the main thread. On a 200 reply it flags the
 * record, writes it back through DBManager and passes it to the view. Errors reach the view as
 * their message, and every subscription is tracked so onViewDestroy can cancel it.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.repair;

import com.zallanor.sibionicscgm.entity.db.entity.BloodGlucoseEntity;
import com.zallanor.sibionicscgm.entity.db.entity.DBManager;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 补传血糖数据的 Presenter
 * <p>
 * 通过 Model 发起请求，并将结果回调给 View
 */

public class BloodGlucoseRepairPresenter extends BasePresenter<BloodGlucoseRepairModel, BloodGlucoseRepairView> {

    /**
     * Holds only the latest subscription. Every subscription is also kept in disposables, so
     * all of them are cancelled on destroy.
     */
    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void repair(String token, String userAccount, String macAddress) {
        if (model != null) {
            Observable<CommonResultBean> observable = model.repair(token, userAccount, macAddress);
            // Read right after model.repair, so the captured record is the one this request sends
            // even if a later repair call replaces the model's field.
            final BloodGlucoseEntity uploaded = model.getModel();
            // A null Observable means the model found no record, so nothing is sent and the view
            // is not called.
            if (null != observable) {
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CommonResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {//Rx  订阅
                                disposable = d;
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(CommonResultBean commonResultBean) {
                                //同步成功。
                                if (commonResultBean.getCode() == 200) {

                                    BloodGlucoseEntity entity = uploaded;
                                    //标记为补传成功
                                    entity.setFingerStickFlag(1);
                                    // Saved before the view is told, so the stored record already
                                    // carries flag 1 when onComplete runs; codes other than 200
                                    // are dropped silently.
                                    DBManager.getInstance().updateOneGlucoseData(entity);
                                    getView().onComplete(entity);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only a non-null error reaches the view, as its message, which
                                // may itself be null.
                                if (null != e) {
                                    getView().onError(e.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }

    //视图销毁时中止请求
    @Override
    protected void onViewDestroy() {
        // The latest subscription is stopped through the model. clear then disposes every one
        // added in onSubscribe and leaves the container usable for new subscriptions.
        if (model != null) {
            if (disposable != null)
                model.stopRequest(disposable);
        }
        disposables.clear();
    }
}
