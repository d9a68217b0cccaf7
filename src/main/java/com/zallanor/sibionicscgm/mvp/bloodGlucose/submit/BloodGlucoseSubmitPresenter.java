/*
 * Runs the glucose upload by asking the model for a request and subscribing with network work on
 * the io scheduler and callbacks on the main thread. The server result goes to the view, and on
 * success the sent rows are flagged as uploaded in the database. The subscriptions are held in the
 * presenter so onViewDestroy can dispose them.
 */
package com.zallanor.sibionicscgm.mvp.bloodGlucose.submit;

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

import java.util.List;

public class BloodGlucoseSubmitPresenter extends BasePresenter<BloodGlucoseSubmitModel, BloodGlucoseSubmitView> {

    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns silently when no model is attached or nothing is pending; the view gets no callback
     * in either case.
     */
    public void sumbit(String token, String serialNumber, String userId) {
        if (model == null) {
            return;
        }

        Observable<CommonResultBean> observable = model.submit(token, serialNumber, userId);
        // Read after submit, which fills the list; captured here so a later submit replacing the
        // model's list cannot change which rows this response marks.
        final List<BloodGlucoseEntity> modelList = model.getModel();
        // the model returns null when there is no unposted data
        if (observable == null) {
            return;
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onViewDestroy can dispose the request; disposables holds every
                        // subscription, disposable the most recent.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        if (commonResultBean != null) {
                            // The view hears every non-null result, including failure codes,
                            // before any rows are updated.
                            getView().onComplete(commonResultBean);
                        }

                        // Every row from this submit is marked uploaded only on code 201; any
                        // other code leaves the rows pending for the next call.
                        if (commonResultBean.getCode() == 201 && modelList != null) {
                            try {
                                for (int i = 0; i < modelList.size(); i++) {
                                    BloodGlucoseEntity entity = modelList.get(i);
                                    // Flags are set on the in-memory entities first; if
                                    // updateGlucoseData throws, the catch only logs it and the
                                    // database rows stay pending.
                                    entity.setUpload(1);
                                    modelList.set(i, entity);
                                }
                                DBManager.getInstance().updateGlucoseData(modelList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the throwable's message, which may be null.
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
        // clear disposes every tracked subscription, including ones older than disposable, and
        // leaves the container usable for later calls.
        disposables.clear();
    }
}
