/*
 * Fills the eight TextView fields of a PushHolder from views found under the given row view, and
 * unbind sets them back to null. Each lookup throws if its id is missing or the view is not a
 * TextView, naming the field in the error. No listeners are attached, so unbind only clears
 * fields, and it throws when called a second time.
 */
package com.garvimex.logger_android.ui.sms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class PushHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private PushHolder target;

  public PushHolder_ViewBinding(PushHolder target, View source) {
    this.target = target;

    target.tvObject = Utils.findRequiredViewAsType(source, R.id.object, "field 'tvObject'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'tvSn'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.chvalue1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.chvalue2, "field 'tvValue2'", TextView.class);
    target.tvChnames = Utils.findRequiredViewAsType(source, R.id.chnames, "field 'tvChnames'", TextView.class);
    target.tvCoords = Utils.findRequiredViewAsType(source, R.id.coords, "field 'tvCoords'", TextView.class);
    target.tvCoordTime = Utils.findRequiredViewAsType(source, R.id.coords_time, "field 'tvCoordTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PushHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvObject = null;
    target.tvSn = null;
    target.tvDate = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvChnames = null;
    target.tvCoords = null;
    target.tvCoordTime = null;
  }
}
