/*
 * Binds the one expandable list view of an OralMedicineFragment from its layout into the
 * fragment's expListView field, throwing if the layout lacks that id, and clears the field on
 * unbind, which may be called only once.
 */
package com.zallanor.sibionicscgm.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.CustomExpandableListView;

public class OralMedicineFragment_ViewBinding implements Unbinder {
  private OralMedicineFragment target;

  @UiThread
  public OralMedicineFragment_ViewBinding(OralMedicineFragment target, View source) {
    this.target = target;

    target.expListView = Utils.findRequiredViewAsType(source, R.id.exPlistView, "field 'expListView'", CustomExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OralMedicineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.expListView = null;
  }
}
