/*
 * Runs each user request from UserModel on RxJava's io scheduler and hands its result or error
 * message to the UserView on the Android main thread. Every public method follows the same shape:
 * return quietly when no model is attached, subscribe, record the Disposable, then forward onNext
 * and onError to the view. Each subscription is stored twice, in disposables and as the single
 * latest one in disposable. onViewDestroy uses both to cancel work once the view is gone.
 */
package com.zallanor.sibionicscgm.mvp.user;

import com.zallanor.sibionicscgm.http.bean.ClientInfo;
import com.zallanor.sibionicscgm.http.bean.ClientInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.CommonResultBean;
import com.zallanor.sibionicscgm.http.bean.ConnInfoResultBean;
import com.zallanor.sibionicscgm.http.bean.LoginResultBean;
import com.zallanor.sibionicscgm.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserPresenter extends BasePresenter<UserModel, UserView> {
    /**
     * Holds only the most recently subscribed request. Each onSubscribe overwrites it, so earlier
     * requests are reachable only through disposables.
     */
    private Disposable disposable;

    /**
     * Every request started by this presenter.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A result reaches the view as a CommonResultBean through onComplete(Object); a failure
     * reaches it as onError with the exception's message.
     */
    public void register(String userName, String password) {
        // With no model the call ends here, and the view gets neither onComplete nor onError, so a
        // waiting screen hears nothing.
        if (model == null) {
            return;
        }

        // subscribeOn moves the model's network work to the io pool, and observeOn moves the
        // callbacks below to the main thread, where the view may touch its widgets.
        model.register(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any result, so the handle is stored in time for
                        // onViewDestroy to cancel a request still in flight.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResultBean commonResultBean) {
                        getView().onComplete(commonResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, for example for an exception built without a
                        // message, and the view then receives null.
                        getView().onError(e.getMessage());
                    }

                    // Nothing happens on completion; the view is told only through onNext or
                    // onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Checks a token. The outcome arrives as a CommonResultBean, like register's, so the view
     * cannot tell the two apart by type alone.
     */
    public void valid(String token) {
        if (model == null) {
            return;
        }

        model.valid(token)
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
                        getView().onComplete(commonResultBean);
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

    /**
     * Password login; the view's onComplete receives a LoginResultBean.
     */
    public void login(String userName, String password) {
        if (model == null) {
            return;
        }

        model.login(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        // All results share onComplete(Object). The bean's runtime type is the
                        // only hint to which request answered, and several requests share
                        // CommonResultBean.
                        getView().onComplete(loginResultBean);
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

    /**
     * Requests a login verify code; the reply comes back as a CommonResultBean.
     */
    public void sendLoginVerifyCode(String phone) {
        if (model == null) {
            return;
        }

        model.sendLoginVerifyCode(phone)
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
                        getView().onComplete(commonResultBean);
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

    /**
     * Logs in with a phone and a verify code. This overload yields a LoginResultBean, the same
     * type as login, rather than a CommonResultBean.
     */
    public void sendLoginVerifyCode(String phone, String verifyCode) {
        if (model == null) {
            return;
        }

        model.sendLoginVerifyCode(phone, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        getView().onComplete(loginResultBean);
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

    /**
     * Requests a register verify code for the phone; it is handled exactly like
     * sendLoginVerifyCode(String).
     */
    public void sendRegisterVerifyCode(String phone) {
        if (model == null) {
            return;
        }

        model.sendRegisterVerifyCode(phone)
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
                        getView().onComplete(commonResultBean);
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

    /**
     * Submits the phone and the verify code for registration. Its CommonResultBean cannot be told
     * apart by type from the other CommonResultBean replies.
     */
    public void registerVerifyCode(String phone, String verifyCode) {
        if (model == null) {
            return;
        }

        model.registerVerifyCode(phone, verifyCode)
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
                        getView().onComplete(commonResultBean);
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

    /**
     * Uploads client info under the token. The model serializes clientInfo to JSON, and the reply
     * arrives as a ClientInfoResultBean.
     */
    public void syncClientInfo(String token, ClientInfo clientInfo) {
        if (model == null) {
            return;
        }

        model.syncClientInfo(token, clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClientInfoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ClientInfoResultBean clientInfoResultBean) {
                        getView().onComplete(clientInfoResultBean);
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

    /**
     * Uploads the Bluetooth connection string under the token. The model adds
     * PhoneUtils.getSystemModel() as the module before sending, and the view receives a
     * ConnInfoResultBean.
     */
    public void syncBleInfo(String token, String connInfo) {
        if (model == null) {
            return;
        }

        model.syncBleInfo(token, connInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConnInfoResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Also added to the composite, so requests started after this one do not
                        // hide it from onViewDestroy.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ConnInfoResultBean connInfoResultBean) {
                        getView().onComplete(connInfoResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also arrive on the main thread, since observeOn applies to
                        // onError as it does to onNext.
                        getView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs when the view goes away. It disposes every started request, so their callbacks no
     * longer reach the view.
     */
    @Override
    protected void onViewDestroy() {
        // The latest request is stopped through the model's stopRequest, which in UserModelImp
        // disposes it. The null check avoids handing stopRequest a null before any request has
        // started.
        if (model != null && disposable != null) {
            model.stopRequest(disposable);
        }
        // clear() disposes every request in the composite, including the latest one again. It also
        // empties the composite so the presenter can start new requests afterwards.
        disposables.clear();
    }
}
