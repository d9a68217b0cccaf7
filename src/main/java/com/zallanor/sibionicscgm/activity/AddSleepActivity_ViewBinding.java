/*
 * Connects an AddSleepActivity to its layout. It stores the back text, title, both time text views
 * and the save button in the activity's fields. Clicks from four views, the back text, the save
 * button and the two time rows, go to the activity's doClick(View). The two rows are looked up
 * only for their clicks and are not stored on the activity. unbind() nulls the five fields,
 * detaches the four listeners and fails if called twice.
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

public class AddSleepActivity_ViewBinding implements Unbinder {
  private AddSleepActivity target;

  private View tvLoginBackView;

  private View btSaveView;

  /**
   * The two row views are kept here only so unbind() can detach their listeners, since the
   * activity has no fields for them.
   */
  private View rlSleepStartTimeView;

  private View rlWakeupTimeView;

  @UiThread
  public AddSleepActivity_ViewBinding(AddSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSleepActivity_ViewBinding(final AddSleepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.tvWakeupTime = Utils.findRequiredViewAsType(source, R.id.tvWakeupTime, "field 'tvWakeupTime'", TextView.class);
    // The save button is both stored on the activity, so afterTextChanged can enable it, and wired
    // to doClick.
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The message names only the method because this view fills no field. A layout without this id
    // still throws, because doClick is bound to it.
    view = Utils.findRequiredView(source, R.id.rlSleepStartTime, "method 'doClick'");
    rlSleepStartTimeView = view;
    // Each listener passes the tapped view, and doClick's switch on its id chooses between going
    // back, picking the sleep time, picking the wake time and saving.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWakeupTime, "method 'doClick'");
    rlWakeupTimeView = view;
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
    AddSleepActivity target = this.target;
    // Nulling target before clearing fields makes a repeat call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvSleepTime = null;
    target.tvWakeupTime = null;
    target.btSave = null;

    // Detaching all four listeners drops the anonymous classes' references to the activity.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
    rlSleepStartTimeView.setOnClickListener(null);
    rlSleepStartTimeView = null;
    rlWakeupTimeView.setOnClickListener(null);
    rlWakeupTimeView = null;
  }
}
