/*
 * Connects InjectionActivity's annotated fields to the views in its layout and routes back-view
 * clicks to its doClick; unbind undoes both. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type. It keeps the back view so unbind can remove its listener.
 * unbind clears the target first, so a second call throws.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

public class InjectionActivity_ViewBinding implements Unbinder {
  private InjectionActivity target;

  private View loginBackView;

  @UiThread
  public InjectionActivity_ViewBinding(InjectionActivity target) {
    // When no root is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InjectionActivity_ViewBinding(final InjectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
    // finished, so a quick double tap does not run doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expListView = Utils.findRequiredViewAsType(source, R.id.exPlistView, "field 'expListView'", CustomExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InjectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.expListView = null;

    // The listener is removed through the kept view, because the activity's field was already set
    // to null above.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
