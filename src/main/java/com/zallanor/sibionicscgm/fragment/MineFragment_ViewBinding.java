/*
 * Connects MineFragment's profile views to the inflated layout and sends clicks on the edit button
 * and nine settings rows to the fragment's single onClick method. The constructor looks up every
 * view in source and keeps the clickable ones in fields; unbind reverses that by nulling the
 * fragment's view fields, detaching each listener and dropping the kept views. unbind may run only
 * once per binding.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.CircleImageView;

/**
 * Binds MineFragment's profile views and routes each menu row's click to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the fragment has no field
   * for them.
   */
  private View tvEditView;

  private View rlParamView;

  private View rlNotepadView;

  private View rlAlarmView;

  private View rlCareView;

  private View rlExportView;

  private View rlDeviceView;

  private View rlHelpView;

  private View rlSetView;

  private View rlAboutView;

  /**
   * Every one of the fifteen ids must exist in the layout with the right type, or the lookup
   * throws.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvUsedDay = Utils.findRequiredViewAsType(source, R.id.tvUsedDay, "field 'tvUsedDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    tvEditView = view;
    // The debouncing listener keeps a quick double tap from calling onClick twice; the anonymous
    // class holds the fragment, which is why unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself as p0, so onClick must tell the ten views apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_param, "method 'onClick'");
    rlParamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notepad, "method 'onClick'");
    rlNotepadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alarm, "method 'onClick'");
    rlAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care, "method 'onClick'");
    rlCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_export, "method 'onClick'");
    rlExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device, "method 'onClick'");
    rlDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onClick'");
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping its old views once the view hierarchy is
    // gone.
    target.civHead = null;
    target.tvAccount = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvUsedDay = null;

    // Removing the listener drops the view's reference to the fragment before the kept view itself
    // is released.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlParamView.setOnClickListener(null);
    rlParamView = null;
    rlNotepadView.setOnClickListener(null);
    rlNotepadView = null;
    rlAlarmView.setOnClickListener(null);
    rlAlarmView = null;
    rlCareView.setOnClickListener(null);
    rlCareView = null;
    rlExportView.setOnClickListener(null);
    rlExportView = null;
    rlDeviceView.setOnClickListener(null);
    rlDeviceView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
