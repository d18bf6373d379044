/*
 * Connects a MainFragment to the views inside an inflated root view. The constructor looks up
 * every view by resource id and stores it in the matching fragment field. It sends clicks on the
 * Test and Send buttons to the fragment's single onClick method. unbind reverses this: it nulls
 * each field, removes both click listeners and drops the fragment reference. Create it once per
 * root view and call unbind once; a second call throws IllegalStateException.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MainFragment target;

  /**
   * Kept separately from target.btnTest because unbind nulls that field before it needs this view
   * to remove the click listener.
   */
  private View btnTestView;

  private View btnSendView;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is missing from source or the
   * view has another type, and the quoted text names the field in the message. Missing views
   * therefore fail here, not later as null fields in the fragment.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    // Shared temporary for the two button views, each used for both a field and a listener.
    View view;
    // The button is looked up once with a description naming both the field and the method,
    // because the same view fills btnTest and receives the listener.
    view = Utils.findRequiredView(source, R.id.test, "field 'btnTest' and method 'onClick'");
    target.btnTest = Utils.castView(view, R.id.test, "field 'btnTest'", Button.class);
    btnTestView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onClick and pass the clicked view, so the fragment tells Test
        // from Send by that view.
        target.onClick(clicked);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'tvStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvTypeRegValue = Utils.findRequiredViewAsType(source, R.id.tv_type_reg_value, "field 'tvTypeRegValue'", TextView.class);
    target.tvDateCreateValue = Utils.findRequiredViewAsType(source, R.id.tv_date_create_value, "field 'tvDateCreateValue'", TextView.class);
    target.tvSerialNumberValue = Utils.findRequiredViewAsType(source, R.id.tv_serial_number_value, "field 'tvSerialNumberValue'", TextView.class);
    target.tvFirmwareVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version_value, "field 'tvFirmwareVersionValue'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.parametersLayout = Utils.findRequiredViewAsType(source, R.id.parameters_layout, "field 'parametersLayout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.tvNameValue = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
    target.tvTypeStartValue = Utils.findRequiredViewAsType(source, R.id.tv_type_start_value, "field 'tvTypeStartValue'", TextView.class);
    target.tvRecPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_rec_period_value, "field 'tvRecPeriodValue'", TextView.class);
    target.tvRecTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_rec_type_value, "field 'tvRecTypeValue'", TextView.class);
    target.cbIndicationValue = Utils.findRequiredViewAsType(source, R.id.cb_indication_value, "field 'cbIndicationValue'", CheckBox.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // Send follows the same pattern as Test: one required lookup, a cast into the field, a saved
    // reference for unbind, and a debounced listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'tvOnline'", TextView.class);
    target.tvBatDeath = Utils.findRequiredViewAsType(source, R.id.tv_bat_death, "field 'tvBatDeath'", TextView.class);
    target.tvBatDeathValue = Utils.findRequiredViewAsType(source, R.id.tv_bat_death_value, "field 'tvBatDeathValue'", TextView.class);
    // The field name and the resource id are spelled differently here, so a rename of either must
    // update this line and the matching line in unbind.
    target.cbChedValue = Utils.findRequiredViewAsType(source, R.id.cb_sched_value, "field 'cbChedValue'", CheckBox.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateStartValue = Utils.findRequiredViewAsType(source, R.id.tv_date_start_value, "field 'tvDateStartValue'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvDateEndValue = Utils.findRequiredViewAsType(source, R.id.tv_date_end_value, "field 'tvDateEndValue'", TextView.class);
    target.tvSched = Utils.findRequiredViewAsType(source, R.id.tv_sched, "field 'tvSched'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvLow2 = Utils.findRequiredViewAsType(source, R.id.tv_low2, "field 'tvLow2'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvHigh2 = Utils.findRequiredViewAsType(source, R.id.tv_high2, "field 'tvHigh2'", TextView.class);
    target.cbHigh = Utils.findRequiredViewAsType(source, R.id.cb_high, "field 'cbHigh'", CheckBox.class);
    target.cbHigh2 = Utils.findRequiredViewAsType(source, R.id.cb_high2, "field 'cbHigh2'", CheckBox.class);
    target.cbLow = Utils.findRequiredViewAsType(source, R.id.cb_low, "field 'cbLow'", CheckBox.class);
    target.cbLow2 = Utils.findRequiredViewAsType(source, R.id.cb_low2, "field 'cbLow2'", CheckBox.class);
    // Twelve limit views follow: a title and a value for each hi/lo pairing with ch1, ch2 and
    // time. They are nulled in unbind in the same order.
    target.tit_lim_hi_ch1 = Utils.findRequiredViewAsType(source, R.id.tit_lim_hi_ch1, "field 'tit_lim_hi_ch1'", TextView.class);
    target.tit_lim_hi_ch2 = Utils.findRequiredViewAsType(source, R.id.tit_lim_hi_ch2, "field 'tit_lim_hi_ch2'", TextView.class);
    target.tit_lim_hi_time = Utils.findRequiredViewAsType(source, R.id.tit_lim_hi_time, "field 'tit_lim_hi_time'", TextView.class);
    target.tit_lim_lo_ch1 = Utils.findRequiredViewAsType(source, R.id.tit_lim_lo_ch1, "field 'tit_lim_lo_ch1'", TextView.class);
    target.tit_lim_lo_ch2 = Utils.findRequiredViewAsType(source, R.id.tit_lim_lo_ch2, "field 'tit_lim_lo_ch2'", TextView.class);
    target.tit_lim_lo_time = Utils.findRequiredViewAsType(source, R.id.tit_lim_lo_time, "field 'tit_lim_lo_time'", TextView.class);
    target.val_lim_hi_ch1 = Utils.findRequiredViewAsType(source, R.id.val_lim_hi_ch1, "field 'val_lim_hi_ch1'", TextView.class);
    target.val_lim_hi_ch2 = Utils.findRequiredViewAsType(source, R.id.val_lim_hi_ch2, "field 'val_lim_hi_ch2'", TextView.class);
    target.val_lim_hi_time = Utils.findRequiredViewAsType(source, R.id.val_lim_hi_time, "field 'val_lim_hi_time'", TextView.class);
    target.val_lim_lo_ch1 = Utils.findRequiredViewAsType(source, R.id.val_lim_lo_ch1, "field 'val_lim_lo_ch1'", TextView.class);
    target.val_lim_lo_ch2 = Utils.findRequiredViewAsType(source, R.id.val_lim_lo_ch2, "field 'val_lim_lo_ch2'", TextView.class);
    target.val_lim_lo_time = Utils.findRequiredViewAsType(source, R.id.val_lim_lo_time, "field 'val_lim_lo_time'", TextView.class);
    target.llViolations = Utils.findRequiredViewAsType(source, R.id.violation_layout, "field 'llViolations'", LinearLayout.class);
    target.llLimits = Utils.findRequiredViewAsType(source, R.id.limits_layout, "field 'llLimits'", LinearLayout.class);
  }

  /**
   * Must run on the same thread as the views, after the fragment no longer uses its bound fields,
   * since each field is null afterwards.
   */
  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a second
    // call fails at the check below before it reaches the already-nulled button views.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment no longer holds the views, and any later access to
    // them through the fragment fails with a NullPointerException.
    target.tvTime = null;
    target.btnTest = null;
    target.tvStatus = null;
    target.recyclerView = null;
    target.tvTypeRegValue = null;
    target.tvDateCreateValue = null;
    target.tvSerialNumberValue = null;
    target.tvFirmwareVersionValue = null;
    target.infoLayout = null;
    target.parametersLayout = null;
    target.progressLayout = null;
    target.tvNameValue = null;
    target.tvTypeStartValue = null;
    target.tvRecPeriodValue = null;
    target.tvRecTypeValue = null;
    target.cbIndicationValue = null;
    target.tvStatusValue = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.btnSend = null;
    target.tvOnline = null;
    target.tvBatDeath = null;
    target.tvBatDeathValue = null;
    target.cbChedValue = null;
    target.tvDateStart = null;
    target.tvDateStartValue = null;
    target.tvDateEnd = null;
    target.tvDateEndValue = null;
    target.tvSched = null;
    target.tvLow = null;
    target.tvLow2 = null;
    target.tvHigh = null;
    target.tvHigh2 = null;
    target.cbHigh = null;
    target.cbHigh2 = null;
    target.cbLow = null;
    target.cbLow2 = null;
    target.tit_lim_hi_ch1 = null;
    target.tit_lim_hi_ch2 = null;
    target.tit_lim_hi_time = null;
    target.tit_lim_lo_ch1 = null;
    target.tit_lim_lo_ch2 = null;
    target.tit_lim_lo_time = null;
    target.val_lim_hi_ch1 = null;
    target.val_lim_hi_ch2 = null;
    target.val_lim_hi_time = null;
    target.val_lim_lo_ch1 = null;
    target.val_lim_lo_ch2 = null;
    target.val_lim_lo_time = null;
    target.llViolations = null;
    target.llLimits = null;

    // The anonymous listeners capture target, so removing them breaks the link from each button
    // back to the fragment; the saved views are then dropped too.
    btnTestView.setOnClickListener(null);
    btnTestView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
