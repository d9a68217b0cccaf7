/*
 * Connects an AddMedicineActivity to its layout. It stores the back text, title, list and name
 * field found by id in the activity's fields, and forwards only back-text clicks to the activity's
 * doClick. unbind() nulls those fields and detaches that single listener, and fails if called
 * again.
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

public class AddMedicineActivity_ViewBinding implements Unbinder {
  private AddMedicineActivity target;

  private View tvLoginBackView;

  @UiThread
  public AddMedicineActivity_ViewBinding(AddMedicineActivity target) {
    // Uses the decor view as the root, so the ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicineActivity_ViewBinding(final AddMedicineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // The debouncing listener drops rapid repeat taps before calling doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.etMedicineName = Utils.findRequiredViewAsType(source, R.id.etMedicineName, "field 'etMedicineName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicineActivity target = this.target;
    // A null target shows unbind() already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcView = null;
    target.etMedicineName = null;

    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
