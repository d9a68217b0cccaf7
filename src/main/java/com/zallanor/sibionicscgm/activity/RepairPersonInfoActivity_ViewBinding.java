/*
 * Connects RepairPersonInfoActivity's fields to views in its layout and sends clicks on the back
 * text, the tab text and every editable row to the activity's doClick. The constructor looks up
 * each view by id and stores typed references on the activity. It also keeps each clickable view
 * in a private View field so that unbind can later detach that view's listener. unbind may run
 * only once after binding; it nulls the activity's view fields and the listeners, and a second
 * call throws. Rows such as rlHeadIcon or rlSex get only a listener and are never stored on the
 * activity.
 */
package com.zallanor.sibionicscgm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.CircleImageView;

public class RepairPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, so a null here
   * means the bindings were already cleared.
   */
  private RepairPersonInfoActivity target;

  /**
   * Each private View field below holds one view that was given a click listener. The field is
   * kept only so unbind can remove that listener, and none of these views is exposed to the
   * activity.
   */
  private View view7f0901f4;

  private View view7f090611;

  private View view7f0904da;

  private View view7f090267;

  private View view7f090407;

  private View view7f0903c2;

  private View view7f09040a;

  private View view7f090406;

  private View view7f0903ac;

  private View view7f0903ab;

  private View view7f0903a1;

  private View view7f0903a0;

  private View view7f0903b7;

  private View view7f090500;

  private View view7f090410;

  private View view7f090473;

  private View view7f0903d2;

  private View view7f0903bb;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup fails.
   */
  @UiThread
  public RepairPersonInfoActivity_ViewBinding(RepairPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source. A missing id or a view of the wrong class makes the
   * Butterknife lookup throw an IllegalStateException whose message quotes the field or method
   * description, so a layout mismatch surfaces at bind time rather than as a later null.
   */
  @UiThread
  public RepairPersonInfoActivity_ViewBinding(final RepairPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back text is both a field and a click target. It is therefore fetched untyped first,
    // then cast and stored, and the same View object is kept in view7f0901f4 for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_loginBack, "field 'tvLoginBack' and method 'doClick'");
    target.tvLoginBack = Utils.castView(view, R.id.tv_loginBack, "field 'tvLoginBack'", TextView.class);
    view7f0901f4 = view;
    // DebouncingOnClickListener ignores any click, on this or another debounced view, that arrives
    // before the runnable posted by the last accepted click has run. It then forwards the clicked
    // view to doClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The display-only views from here to tvNormalSleepTime are found and cast in one call and get
    // no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_et_to, "field 'tv_tab_et_to' and method 'doClick'");
    target.tv_tab_et_to = Utils.castView(view, R.id.tv_tab_et_to, "field 'tv_tab_et_to'", TextView.class);
    view7f090611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvHeightCm = Utils.findRequiredViewAsType(source, R.id.tvHeightCm, "field 'tvHeightCm'", TextView.class);
    target.tvWeightKg = Utils.findRequiredViewAsType(source, R.id.tvWeightKg, "field 'tvWeightKg'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvCourseOfDisease = Utils.findRequiredViewAsType(source, R.id.tvCourseOfDisease, "field 'tvCourseOfDisease'", TextView.class);
    target.tvTreatmentMethods = Utils.findRequiredViewAsType(source, R.id.tvTreatmentMethods, "field 'tvTreatmentMethods'", TextView.class);
    target.tvComplication = Utils.findRequiredViewAsType(source, R.id.tvComplication, "field 'tvComplication'", TextView.class);
    // etOtherDisease is bound as an EditText, so the layout view with this id must be one, or
    // binding throws.
    target.etOtherDisease = Utils.findRequiredViewAsType(source, R.id.etOtherDisease, "field 'etOtherDisease'", EditText.class);
    target.tvBreakfastTime = Utils.findRequiredViewAsType(source, R.id.tvBreakfastTime, "field 'tvBreakfastTime'", TextView.class);
    target.tvLunchTime = Utils.findRequiredViewAsType(source, R.id.tvLunchTime, "field 'tvLunchTime'", TextView.class);
    target.tvDinnerTime = Utils.findRequiredViewAsType(source, R.id.tvDinnerTime, "field 'tvDinnerTime'", TextView.class);
    target.tvNormalWakeupTime = Utils.findRequiredViewAsType(source, R.id.tvNormalWakeupTime, "field 'tvNormalWakeupTime'", TextView.class);
    target.tvNormalSleepTime = Utils.findRequiredViewAsType(source, R.id.tvNormalSleepTime, "field 'tvNormalSleepTime'", TextView.class);
    // The four RelativeLayout rows starting here are stored on the activity as fields and are also
    // wired to doClick, unlike the rows bound after them.
    view = Utils.findRequiredView(source, R.id.rlCourse, "field 'rlCourse' and method 'doClick'");
    target.rlCourse = Utils.castView(view, R.id.rlCourse, "field 'rlCourse'", RelativeLayout.class);
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTreatmentMethods, "field 'rlTreatmentMethods' and method 'doClick'");
    target.rlTreatmentMethods = Utils.castView(view, R.id.rlTreatmentMethods, "field 'rlTreatmentMethods'", RelativeLayout.class);
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComplication, "field 'rlComplication' and method 'doClick'");
    target.rlComplication = Utils.castView(view, R.id.rlComplication, "field 'rlComplication'", RelativeLayout.class);
    view7f09040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOther, "field 'rlOther' and method 'doClick'");
    target.rlOther = Utils.castView(view, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // From here on, each row is looked up only for its click. The description names only the
    // method doClick, and nothing is written to the activity, so the activity cannot reach these
    // rows through fields.
    view = Utils.findRequiredView(source, R.id.rlHeadIcon, "method 'doClick'");
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserName, "method 'doClick'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSex, "method 'doClick'");
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBirthday, "method 'doClick'");
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeightCm, "method 'doClick'");
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeightKg, "method 'doClick'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUserType, "method 'doClick'");
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The breakfast, lunch, dinner, wake-up and sleep rows follow the same click-only pattern.
    // Which View field holds which row is fixed only by these assignments, and unbind must clear
    // the same fields.
    view = Utils.findRequiredView(source, R.id.rlBreakfastTime, "method 'doClick'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLunchTime, "method 'doClick'");
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDinnerTime, "method 'doClick'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNormalWakeupTime, "method 'doClick'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNormalSleepTime, "method 'doClick'");
    view7f0903bb = view;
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
    RepairPersonInfoActivity target = this.target;
    // Reading and then clearing target first makes a second call fail with an exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views stored on the activity are cleared here, since the click-only rows were never
    // assigned to it.
    target.tvLoginBack = null;
    target.tvTitle = null;
    target.tv_tab_et_to = null;
    target.civ_head = null;
    target.tvUserName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvHeightCm = null;
    target.tvWeightKg = null;
    target.tvUserType = null;
    target.tvCourseOfDisease = null;
    target.tvTreatmentMethods = null;
    target.tvComplication = null;
    target.etOtherDisease = null;
    target.tvBreakfastTime = null;
    target.tvLunchTime = null;
    target.tvDinnerTime = null;
    target.tvNormalWakeupTime = null;
    target.tvNormalSleepTime = null;
    target.rlCourse = null;
    target.rlTreatmentMethods = null;
    target.rlComplication = null;
    target.rlOther = null;

    // Each stored view loses its listener before the reference is dropped. The anonymous listener
    // captures the activity through target, so removing it stops the view tree from keeping the
    // activity reachable.
    view7f0901f4.setOnClickListener(null);
    view7f0901f4 = null;
    view7f090611.setOnClickListener(null);
    view7f090611 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f09040a.setOnClickListener(null);
    view7f09040a = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
  }
}
