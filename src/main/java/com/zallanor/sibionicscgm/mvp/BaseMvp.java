package com.zallanor.sibionicscgm.mvp;

/**
 * 创建 MVP 三层对象
 * <p>
 * M 必须继承自 IModel，V 必须继承自 IView，P 必须继承自 BasePresenter
 */
public interface BaseMvp<M extends IModel, V extends IView, P extends BasePresenter> {
    M createModel();

    V createView();

    /**
     * BaseMvpActivity calls this first, and calls createModel and createView only if this returns
     * non-null.
     */
    P createPresenter();
}
