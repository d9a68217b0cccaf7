/*
 * Binds the export screen's back and title text views, a tab label and the main RecyclerView to
 * fields of the given ExportPDFActivity, and clears them again on unbind. Each lookup is required,
 * so a missing id or a wrong view type fails while binding instead of leaving a null field behind.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class ExportPDFActivity_ViewBinding implements Unbinder {
  private ExportPDFActivity target;

  @UiThread
  public ExportPDFActivity_ViewBinding(ExportPDFActivity target) {
    // The one-argument form searches the whole window decor view, so it can only find these views
    // after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportPDFActivity_ViewBinding(ExportPDFActivity target, View source) {
    this.target = target;

    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTabEt = Utils.findRequiredViewAsType(source, R.id.tv_tab_et, "field 'tvTabEt'", TextView.class);
    target.mRvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportPDFActivity target = this.target;
    // A nulled target marks the bindings as released, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvTabEt = null;
    target.mRvMain = null;
  }
}
