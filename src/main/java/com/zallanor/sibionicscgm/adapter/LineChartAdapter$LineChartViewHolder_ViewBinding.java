/*
 * Looks up each view of one line-chart row inside its inflated item layout and stores it in the
 * matching field of the row's holder, and later clears those fields again. The constructor does
 * every lookup at once, so the holder is fully filled before any bind reads it. unbind hands the
 * references back by nulling them and may run only once per binding.
 */
package com.zallanor.sibionicscgm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.widget.MultiProgressView;

public class LineChartAdapter$LineChartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private LineChartAdapter.LineChartViewHolder target;

  @UiThread
  public LineChartAdapter$LineChartViewHolder_ViewBinding(LineChartAdapter.LineChartViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure points at the layout entry. A view
    // absent from the layout, or of another type than the field, makes the lookup throw instead of
    // leaving the field null, so binding this holder to a different layout fails at once.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
    target.tvMage = Utils.findRequiredViewAsType(source, R.id.tvMage, "field 'tvMage'", TextView.class);
    target.tvModd = Utils.findRequiredViewAsType(source, R.id.tvModd, "field 'tvModd'", TextView.class);
    target.iv_scale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'iv_scale'", ImageView.class);
    target.lineChartSingle = Utils.findRequiredViewAsType(source, R.id.lineChartSingle, "field 'lineChartSingle'", LineChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.rlArrow = Utils.findRequiredViewAsType(source, R.id.rlArrow, "field 'rlArrow'", RelativeLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.tvDietName = Utils.findRequiredViewAsType(source, R.id.tvDietName, "field 'tvDietName'", TextView.class);
    target.mpViewDiet = Utils.findRequiredViewAsType(source, R.id.mpViewDiet, "field 'mpViewDiet'", MultiProgressView.class);
    target.tvDragName = Utils.findRequiredViewAsType(source, R.id.tvDragName, "field 'tvDragName'", TextView.class);
    target.mpViewDrag = Utils.findRequiredViewAsType(source, R.id.mpViewDrag, "field 'mpViewDrag'", MultiProgressView.class);
    target.tvSportName = Utils.findRequiredViewAsType(source, R.id.tvSportName, "field 'tvSportName'", TextView.class);
    target.mpViewSport = Utils.findRequiredViewAsType(source, R.id.mpViewSport, "field 'mpViewSport'", MultiProgressView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tvOtherName, "field 'tvOtherName'", TextView.class);
    target.mpViewOther = Utils.findRequiredViewAsType(source, R.id.mpViewOther, "field 'mpViewOther'", MultiProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartAdapter.LineChartViewHolder target = this.target;
    // Clearing twice is a state error rather than a silent no-op, since the target reference is
    // dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object stops holding the
    // holder as well.
    this.target = null;

    // Nulling every view field lets the holder outlive its views without keeping them reachable.
    // Any code that reads these fields afterwards gets null.
    target.tvDate = null;
    target.tvAvg = null;
    target.tvMage = null;
    target.tvModd = null;
    target.iv_scale = null;
    target.lineChartSingle = null;
    target.pieChart = null;
    target.tvMore = null;
    target.ivArrow = null;
    target.rlArrow = null;
    target.llMore = null;
    target.tvDietName = null;
    target.mpViewDiet = null;
    target.tvDragName = null;
    target.mpViewDrag = null;
    target.tvSportName = null;
    target.mpViewSport = null;
    target.tvOtherName = null;
    target.mpViewOther = null;
  }
}
