/*
 * Connects BehaviourEventActivity's annotated fields and back-button handler to the views in its
 * layout, and detaches them again in unbind. The constructor has to run after the layout is set,
 * because it looks up views by id. unbind may be called only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class BehaviourEventActivity_ViewBinding implements Unbinder {
  private BehaviourEventActivity target;

  private View loginBackView;

  @UiThread
  public BehaviourEventActivity_ViewBinding(BehaviourEventActivity target) {
    // With no source view given, it searches the window's decor view, so the activity's content
    // must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BehaviourEventActivity_ViewBinding(final BehaviourEventActivity target, View source) {
    this.target = target;

    View view;
    // A missing tv_loginBack id fails right here. The description text names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // The debouncing listener drops a repeat click that arrives too soon after the last one, then
    // forwards the click to the activity's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    target.rcyBehaviour = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcyBehaviour'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BehaviourEventActivity target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyBehaviour = null;

    // loginBackView is kept for this step alone, so the listener can be detached after the
    // activity's field has been cleared.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
