/*
 * Binds ReportFragment's view fields to views found in the source view by resource id, and routes
 * clicks and check changes back to the fragment. The constructor looks up each required view and
 * casts it to its field type. For the six views with handlers it also installs a listener and
 * keeps the view in one of the view7f... fields. Every clickable view funnels into the single
 * OnClick method and both checkboxes into OnCheckedChanged, so the fragment tells sources apart by
 * the view it receives. unbind may run once after construction; it clears the fragment's fields
 * and removes every listener installed here.
 */
package com.garvimex.logger_android.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReportFragment target;

  /**
   * Each view7f... field keeps a view that received a listener, so unbind can remove that listener
   * later.
   */
  private View view7f090114;

  private View view7f090125;

  private View view7f0900d6;

  private View view7f0900c2;

  private View view7f0900c4;

  private View view7f090136;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type, so the layout must contain every id bound
    // here.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.edFont = Utils.findRequiredViewAsType(source, R.id.font, "field 'edFont'", EditText.class);
    target.edObject = Utils.findRequiredViewAsType(source, R.id.object, "field 'edObject'", EditText.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.name, "field 'edName'", EditText.class);
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'edCompany'", EditText.class);
    // The view is fetched untyped first because it serves both as a field and as a click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.filter, "field 'btnFilter' and method 'OnClick'");
    target.btnFilter = Utils.castView(view, R.id.filter, "field 'btnFilter'", Button.class);
    view7f090114 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, then forwards the clicked view to the fragment's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file, "field 'tvFile' and method 'OnClick'");
    target.tvFile = Utils.castView(view, R.id.file, "field 'tvFile'", TextView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exportAll, "field 'cbExportAll' and method 'OnCheckedChanged'");
    target.cbExportAll = Utils.castView(view, R.id.exportAll, "field 'cbExportAll'", CheckBox.class);
    view7f0900d6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam turns the CompoundButton into a CheckBox for the fragment's method; the
        // checked flag is passed through unchanged.
        target.OnCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "OnCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.thermo, "field 'cbThermo' and method 'OnCheckedChanged'");
    target.cbThermo = Utils.castView(view, R.id.thermo, "field 'cbThermo'", CheckBox.class);
    view7f090136 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChanged(Utils.castParam(p0, "onCheckedChanged", 0, "OnCheckedChanged", 0, CheckBox.class), p1);
      }
    });
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_page_count, "field 'tvPageCount'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // The button with id create is stored in btnCancel, so the fragment's OnClick has to tell it
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.create, "field 'btnCancel' and method 'OnClick'");
    target.btnCancel = Utils.castView(view, R.id.create, "field 'btnCancel'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // create2 has no field in the fragment, only a click handler, so the view is kept here alone
    // for unbind.
    view = Utils.findRequiredView(source, R.id.create2, "method 'OnClick'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.edFont = null;
    target.edObject = null;
    target.edName = null;
    target.edCompany = null;
    target.btnFilter = null;
    target.tvFile = null;
    target.cbExportAll = null;
    target.cbThermo = null;
    target.tvPageCount = null;
    target.tvAttention = null;
    target.btnCancel = null;

    // Removing the listeners drops their hold on the fragment, so these views no longer reach it
    // after unbind.
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    ((CompoundButton) view7f0900d6).setOnCheckedChangeListener(null);
    view7f0900d6 = null;
    ((CompoundButton) view7f090136).setOnCheckedChangeListener(null);
    view7f090136 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
