/*
 * Binds SportActivity's nine views into its fields with ButterKnife and attaches debouncing click
 * listeners to four views. All four listeners forward to the activity's doClick, which dispatches
 * on view id. unbind nulls those nine fields, detaches the four listeners, and may run only once.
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
import com.zallanor.sibionicscgm.widget.RulerView;

public class SportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind uses null as the already-cleared marker.
   */
  private SportActivity target;

  private View view7f09033d;

  private View view7f090057;

  private View view7f0901d6;

  private View view7f0901d5;

  @UiThread
  public SportActivity_ViewBinding(SportActivity target) {
    // Uses the decor view as the lookup root, so each id must be present in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    // tv_loginBack and btSave are fetched as plain Views and then cast, because each is both a
    // field and a click target. Any required lookup fails with its quoted description when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tvSportType, "field 'tvSportType'", TextView.class);
    target.tvSportValue = Utils.findRequiredViewAsType(source, R.id.tvSportValue, "field 'tvSportValue'", TextView.class);
    // The lookup casts this view to RulerView, so the layout must use that widget for this id or
    // the typed lookup fails.
    target.rvSportValue = Utils.findRequiredViewAsType(source, R.id.rvSportValue, "field 'rvSportValue'", RulerView.class);
    target.tvSportStartTime = Utils.findRequiredViewAsType(source, R.id.tvSportStartTime, "field 'tvSportStartTime'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.ivSportImg = Utils.findRequiredViewAsType(source, R.id.ivSportImg, "field 'ivSportImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'doClick'");
    target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", TextView.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The two row views get listeners only. Their references are kept just so that unbind can
    // detach them.
    view = Utils.findRequiredView(source, R.id.rlSportType, "method 'doClick'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSportStartTime, "method 'doClick'");
    view7f0901d5 = view;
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
    SportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws instead of running twice.
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tvSportType = null;
    target.tvSportValue = null;
    target.rvSportValue = null;
    target.tvSportStartTime = null;
    target.tvUnit = null;
    target.ivSportImg = null;
    target.btSave = null;

    // The listeners are removed so that the views no longer reference the activity through the
    // forwarding listeners.
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
  }
}
