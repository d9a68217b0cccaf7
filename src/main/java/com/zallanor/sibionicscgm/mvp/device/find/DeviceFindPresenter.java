/*
 * Starts a device search on the io scheduler and hands each FindDeviceBean to the view on the main
 * thread, with errors passed as their message. Each subscription is tracked so onViewDestroy can
 * end it.
 */
package com.zallanor.sibionicscgm.mvp.device.find;

import com.zallanor.sibionicscgm.http.bean.FindDeviceBean;
import com.zallanor.sibionicscgm.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeviceFindPresenter extends BasePresenter<DeviceFindModel, DeviceFindView> {

    /**
     * Only the latest search; earlier ones remain reachable through disposables.
     */
    private Disposable disposable;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Does nothing and calls no view method when no model is attached.
     */
    public void find(String token, int minViewPage, int maxViewPage,
                     String macCode, String sn) {

        if (model == null) {
            return;
        }

        model.find(token, minViewPage, maxViewPage, macCode, sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FindDeviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FindDeviceBean findDeviceBean) {
                        // Results are forwarded as received, with no check on their content.
                        getView().onComplete(findDeviceBean);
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
        // Disposing every request stops callbacks to a destroyed view.
        if (model != null && disposable != null) {
            model.stopRequest(disposable);
        }
        // Catches searches older than disposable, which stopRequest alone would miss.
        disposables.clear();
    }
}
