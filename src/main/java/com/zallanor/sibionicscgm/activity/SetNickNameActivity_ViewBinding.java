/*
 * Binds the title bar and nickname field of SetNickNameActivity by id. Clicks on the back label
 * and on the done label go to the activity's doClick. The field tv_tab_et_to is bound from the
 * tv_tab_et id. The two clickable views are kept in fields so unbind can remove their listeners
 * after clearing the target's view references.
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

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View tvLoginBackView;

  private View tvTabEtView;

  @UiThread
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et, "field 'tv_tab_et_to' and method 'doClick'");
    target.tv_tab_et_to = Utils.castView(view, R.id.tv_tab_et, "field 'tv_tab_et_to'", TextView.class);
    tvTabEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et_to = null;
    target.etNickName = null;

    // Each anonymous listener refers to the activity, so removing them drops the views' hold on
    // it.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    tvTabEtView.setOnClickListener(null);
    tvTabEtView = null;
  }
}
