/*
 * Connects GlucoseCalibrationActivity's layout to its fields and click handler. The constructor
 * looks up the back text view, the title, and the sensitivity and intercept inputs by id and
 * assigns them into the activity. Taps on the back view and on the save button both go to the
 * activity's doClick. unbind reverses this by clearing those fields and both listeners, and it may
 * run only once per binding.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class GlucoseCalibrationActivity_ViewBinding implements Unbinder {
  private GlucoseCalibrationActivity target;

  private View loginBackView;

  private View saveView;

  @UiThread
  public GlucoseCalibrationActivity_ViewBinding(GlucoseCalibrationActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlucoseCalibrationActivity_ViewBinding(final GlucoseCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, using the description string in its
    // message. The view is also kept in loginBackView so unbind can detach its listener.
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
    target.etSensitivity = Utils.findRequiredViewAsType(source, R.id.etSensitivity, "field 'etSensitivity'", EditText.class);
    target.etIntercept = Utils.findRequiredViewAsType(source, R.id.etIntercept, "field 'etIntercept'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btSave, "method 'doClick'");
    saveView = view;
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
    GlucoseCalibrationActivity target = this.target;
    // The binding keeps a null target after it has been cleared, so a second unbind call fails
    // here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.etSensitivity = null;
    target.etIntercept = null;

    loginBackView.setOnClickListener(null);
    loginBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
