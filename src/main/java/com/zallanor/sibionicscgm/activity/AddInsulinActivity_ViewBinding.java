/*
 * Connects an AddInsulinActivity to its layout by finding the back text, title, list and name
 * field by id and storing them in the activity's fields. Only the back text gets a click listener,
 * and it forwards to the activity's doClick. unbind() clears those four fields and that listener,
 * and throws if called a second time.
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

public class AddInsulinActivity_ViewBinding implements Unbinder {
  private AddInsulinActivity target;

  private View tvLoginBackView;

  @UiThread
  public AddInsulinActivity_ViewBinding(AddInsulinActivity target) {
    // Searches the whole decor view, so the four ids may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInsulinActivity_ViewBinding(final AddInsulinActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type stops binding with an exception that names the field
    // given in the description string.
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
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
    target.etMedicineName = Utils.findRequiredViewAsType(source, R.id.etMedicineName, "field 'etMedicineName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInsulinActivity target = this.target;
    // Clearing target first means a repeat unbind() fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginBack = null;
    target.tvTitle = null;
    target.rcView = null;
    target.etMedicineName = null;

    // Detaching the listener removes the back view's hold on the activity through the anonymous
    // class.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
  }
}
