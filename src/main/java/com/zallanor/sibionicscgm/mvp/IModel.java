/*
 * Model contract: cancel a given request and return the held data.
 */
package com.zallanor.sibionicscgm.mvp;

import io.reactivex.disposables.Disposable;

/**
 * Model
 *
 * @param <T>：模板的定义，获取数据
 */
public interface IModel<T> {

    void stopRequest(Disposable disposable);

    T getModel();
}
