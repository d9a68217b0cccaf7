/*
 * Activity base that wires the MVP objects in onCreate. It builds the presenter first, then hands
 * it a newly created model and view. If createPresenter returns null, no model or view is created.
 * onDestroy asks the presenter to release them.
 */
package com.zallanor.sibionicscgm.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseMvpActivity<M extends IModel, V extends IView, P extends BasePresenter>
        extends AppCompatActivity implements BaseMvp<M, V, P> {

    protected P presenter;

    /**
     * 创建 Presenter，再将 Model 与 View 注册到 Presenter
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();

        if (presenter != null) {
            presenter.registerModel(createModel());
            presenter.registerView(createView());
        }
    }

    //释放资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
