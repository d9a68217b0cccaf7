/*
 * Presenter contract: register a model and view, read the view back, and release them on destroy.
 */
package com.zallanor.sibionicscgm.mvp;

/**
 * Presenter的生命週期与Activity的相对应
 * <p>
 * Presenter的存活期与Activity的是相对应的
 */
public interface IPresenter<M extends IModel, V extends IView> {

    void registerModel(M model);

    void registerView(V view);

    V getView();

    void destroy();
}
