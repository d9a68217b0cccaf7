/*
 * Fills MultiChoiceDialog's four check box fields from its view hierarchy and routes clicks on
 * tvCloseD to its onClick. The dialog's content view must already be set, because each lookup
 * requires its id to be present. unbind clears the dialog's fields and the close listener, and may
 * run only once.
 */
package com.zallanor.sibionicscgm.widget;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class MultiChoiceDialog_ViewBinding implements Unbinder {
  private MultiChoiceDialog target;

  private View view7f090289;

  @UiThread
  public MultiChoiceDialog_ViewBinding(MultiChoiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiChoiceDialog_ViewBinding(final MultiChoiceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view found is not a CheckBox.
    target.cbNoCure = Utils.findRequiredViewAsType(source, R.id.cbNoCure, "field 'cbNoCure'", CheckBox.class);
    target.cbDietControl = Utils.findRequiredViewAsType(source, R.id.cbDietControl, "field 'cbDietControl'", CheckBox.class);
    target.cbInsulinDose = Utils.findRequiredViewAsType(source, R.id.cbInsulinDose, "field 'cbInsulinDose'", CheckBox.class);
    target.cbOral = Utils.findRequiredViewAsType(source, R.id.cbOral, "field 'cbOral'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvCloseD, "method 'onClick'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is kept so the dialog's fields can still be cleared after this.target is set
    // to null.
    MultiChoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later onClick that reads the boxes would fail.
    target.cbNoCure = null;
    target.cbDietControl = null;
    target.cbInsulinDose = null;
    target.cbOral = null;

    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
