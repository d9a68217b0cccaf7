/*
 * Binds BehaviourDietActivity's four annotated fields, including the RecyclerView with id rcView,
 * which is stored as rcyDiet. Clicks on the back view are routed to doClick, and unbind reverses
 * all of this and can run only once.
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

public class BehaviourDietActivity_ViewBinding implements Unbinder {
  private BehaviourDietActivity target;

  private View loginBackView;

  @UiThread
  public BehaviourDietActivity_ViewBinding(BehaviourDietActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BehaviourDietActivity_ViewBinding(final BehaviourDietActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_tab_et = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tv_tab_et'", TextView.class);
    // The field name differs from the layout id, and the id is what is looked up.
    target.rcyDiet = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcyDiet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BehaviourDietActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et = null;
    target.rcyDiet = null;

    // The click listener is removed first, so the back view stops calling into the activity after
    // unbind.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
