/*
 * Presenter base that keeps a strong model reference but only a weak view reference, so getView
 * can return null once the view is collected or destroy has run. destroy clears that reference,
 * then calls the subclass hook onViewDestroy.
 */
package com.zallanor.sibionicscgm.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类，持有 Model 与 View 的弱引用
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<M, V> {

    protected M model;

    private WeakReference<V> wrf;

    public void registerModel(M model) {
        this.model = model;
    }

    //注册view-->弱引用-->节约内存
    public void registerView(V view) {
        wrf = new WeakReference<V>(view);
    }

    //获得view
    public V getView() {
        return wrf == null ? null : wrf.get();
    }

    @Override
    public void destroy() {
        if (wrf != null) {
            wrf.clear();
            wrf = null;
        }
        onViewDestroy();
    }

    protected abstract void onViewDestroy();


}
