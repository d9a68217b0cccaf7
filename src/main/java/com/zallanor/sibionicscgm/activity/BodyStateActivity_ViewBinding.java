/*
 * Connects BodyStateActivity's six view fields to the layout and sends clicks on four views to its
 * doClick. Two of those views are stored fields, tv_loginBack and btSave, and two are click-only
 * rows. Each clicked view is also kept in its own field so that unbind can detach its listener.
 * The constructor needs the layout already inflated, and unbind can run only once.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class BodyStateActivity_ViewBinding implements Unbinder {
  private BodyStateActivity target;

  private View loginBackView;

  /**
   * Holds btSave a second time, apart from the activity's field. After unbind clears the
   * activity's field, this reference is still needed to detach the listener.
   */
  private View saveView;

  private View bodyTimeView;

  private View bodyStateView;

  @UiThread
  public BodyStateActivity_ViewBinding(BodyStateActivity target) {
    // Searches the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyStateActivity_ViewBinding(final BodyStateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBodyState = Utils.findRequiredViewAsType(source, R.id.tvBodyState, "field 'tvBodyState'", TextView.class);
    target.tvBodyTime = Utils.findRequiredViewAsType(source, R.id.tvBodyTime, "field 'tvBodyTime'", TextView.class);
    target.ivBodyImg = Utils.findRequiredViewAsType(source, R.id.ivBodyImg, "field 'ivBodyImg'", ImageView.class);
    // btSave is both stored and clickable. The activity enables and disables it through the stored
    // field, and clicks reach doClick and then saveRecord.
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The time and state rows are click targets only. Their text views are bound separately as
    // fields.
    view = Utils.findRequiredView(source, R.id.rlBodyTime, "method 'doClick'");
    bodyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBodyState, "method 'doClick'");
    bodyStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyStateActivity target = this.target;
    // Calling unbind a second time fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvBodyState = null;
    target.tvBodyTime = null;
    target.ivBodyImg = null;
    target.btSave = null;

    // Removes all four click listeners, so no view keeps the cleared activity reachable.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    bodyTimeView.setOnClickListener(null);
    bodyTimeView = null;
    bodyStateView.setOnClickListener(null);
    bodyStateView = null;
  }
}
