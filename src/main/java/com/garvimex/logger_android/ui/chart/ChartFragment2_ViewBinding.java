/*
 * Connects ChartFragment2's view fields to the views in an inflated layout. The constructor looks
 * up each field's id in the source view and checks its type before assigning it. The quoted field
 * name goes into the error raised when a view is missing or has the wrong type. unbind nulls the
 * same fields so the fragment no longer holds the views.
 */
package com.garvimex.logger_android.ui.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.innovattic.rangeseekbar.RangeSeekBar;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.views.CircleDisplay;

public class ChartFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as already released.
   */
  private ChartFragment2 target;

  public ChartFragment2_ViewBinding(ChartFragment2 target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircleDisplay.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekBar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvmin, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvmax, "field 'tvMax'", TextView.class);
    target.tvL = Utils.findRequiredViewAsType(source, R.id.tvL, "field 'tvL'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tvR, "field 'tvR'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartFragment2 target = this.target;
    // unbind works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.progressBar = null;
    target.rangeSeekBar = null;
    target.tvMin = null;
    target.tvMax = null;
    target.tvL = null;
    target.tvR = null;
    target.tvLoading = null;
  }
}
