/*
 * Binds DefaultValueDialog's views with ButterKnife. The constructor finds the title, value, unit
 * and ruler views by id and assigns them to the dialog's fields. It also wires the cancel and
 * submit views to the dialog's onClick through DebouncingOnClickListener. unbind reverses both
 * steps by clearing the fields and the two click listeners, and it may run only once per binding.
 */
package com.zallanor.sibionicscgm.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;

public class DefaultValueDialog_ViewBinding implements Unbinder {
  private DefaultValueDialog target;

  private View view7f090066;

  private View view7f090236;

  @UiThread
  public DefaultValueDialog_ViewBinding(DefaultValueDialog target) {
    // This form binds against the dialog window's decor view, so the content view must already be
    // set; DefaultValueDialog.onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultValueDialog_ViewBinding(final DefaultValueDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is only used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDefaultVale = Utils.findRequiredViewAsType(source, R.id.tvDefaultVale, "field 'tvDefaultVale'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view7f090066 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view7f090236 = view;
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
    DefaultValueDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDefaultVale = null;
    target.tvUnit = null;
    target.rulerView = null;

    // Removing the listeners drops the views' references to the dialog, which the anonymous
    // listeners captured.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
  }
}
