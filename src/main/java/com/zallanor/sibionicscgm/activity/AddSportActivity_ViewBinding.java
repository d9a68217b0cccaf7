/*
 * Connects AddSportActivity's annotated view fields and its doClick handler to the inflated
 * layout, and undoes that in unbind. The constructor looks up each id under the source view,
 * stores the result in the activity's package-visible fields, and keeps the back view so its
 * listener can be removed later.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class AddSportActivity_ViewBinding implements Unbinder {
  private AddSportActivity target;

  private View loginBackView;

  @UiThread
  public AddSportActivity_ViewBinding(AddSportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSportActivity_ViewBinding(final AddSportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it,
    // so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.etSportName = Utils.findRequiredViewAsType(source, R.id.etSportName, "field 'etSportName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSportActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcView = null;
    target.etSportName = null;

    // The listener is detached before the reference is dropped, so the back view no longer calls
    // into the released activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
