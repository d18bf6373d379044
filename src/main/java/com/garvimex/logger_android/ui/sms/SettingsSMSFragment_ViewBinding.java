/*
 * Wires the SMS settings screen's views to SettingsSMSFragment once its layout is inflated. The
 * constructor looks up every view and stores the RecyclerView on the fragment. Every other view is
 * kept in a private field while it gets listeners that pass the view itself on, so one onClick,
 * onLongClick or onCheckedChanged in the fragment has to tell the views apart. unbind undoes this
 * exactly once, detaching every listener and dropping every reference.
 */
package com.garvimex.logger_android.ui.sms;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

/**
 * Binds the id list and routes the clicks, check changes and the long click of the data-binding
 * layout's views to SettingsSMSFragment. The option and limit boxes call both onClick and
 * onCheckedChanged; fb_id calls both onClick and onLongClick.
 */
public class SettingsSMSFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private SettingsSMSFragment target;

  /**
   * Each of these keeps a view that got a listener, so unbind() can detach it.
   */
  private View view7f09022d;

  private View view7f09004a;

  private View view7f0901ed;

  private View view7f0901c4;

  private View view7f090127;

  private View view7f090128;

  private View view7f0901f2;

  private View view7f0901ab;

  private View view7f0900f2;

  private View view7f090105;

  private View view7f09007a;

  private View view7f090079;

  private View view7f09007b;

  private View view7f09007c;

  private View view7f09007d;

  private View view7f090070;

  private View view7f090071;

  private View view7f090072;

  private View view7f090073;

  private View view7f0901d1;

  private View view7f090067;

  /**
   * target is final so the anonymous listeners below can call it; source is the inflated root in
   * which every id is searched.
   */
  public SettingsSMSFragment_ViewBinding(final SettingsSMSFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // Only the list is stored on the fragment; it gets no listener here, so unbind just nulls it.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recycler'", RecyclerView.class);
    // findRequiredView throws if the id is missing, and the description string names the method
    // the view was meant for in that error.
    view = Utils.findRequiredView(source, R.id.test, "method 'onClick'");
    view7f09022d = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap reaches onClick once; the flag is shared by all such listeners, so a tap on
    // one button also blocks another button until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each plain button below repeats this pattern, and all of them forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_with, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_help, "method 'onClick'");
    view7f0901c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help2, "method 'onClick'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide, "method 'onClick'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opt_butt, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.em_settings, "method 'onClick'");
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets two listeners, so unbind has to remove both.
    view = Utils.findRequiredView(source, R.id.fb_id, "method 'onClick' and method 'onLongClick'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not debounced; when the fragment returns true the long press counts as handled and Android
    // skips the click on release, while false lets onClick follow.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    // The cast below throws ClassCastException unless cbGPS is a CompoundButton such as a
    // CheckBox; the same holds for the other eight boxes.
    view = Utils.findRequiredView(source, R.id.cbGPS, "method 'onClick' and method 'onCheckedChanged'");
    view7f09007a = view;
    // On a tap, CompoundButton toggles its state before calling the click listener, so
    // onCheckedChanged reaches the fragment before onClick, and a setChecked call from code fires
    // onCheckedChanged alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the box's new checked state.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbEmail, "method 'onClick' and method 'onCheckedChanged'");
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbPeriodic, "method 'onClick' and method 'onCheckedChanged'");
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSMS, "method 'onClick' and method 'onCheckedChanged'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbSound, "method 'onClick' and method 'onCheckedChanged'");
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // c1 to c4 repeat the cbGPS wiring unchanged.
    view = Utils.findRequiredView(source, R.id.c1, "method 'onClick' and method 'onCheckedChanged'");
    view7f090070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.c2, "method 'onClick' and method 'onCheckedChanged'");
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.c3, "method 'onClick' and method 'onCheckedChanged'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.c4, "method 'onClick' and method 'onCheckedChanged'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The last two views are plain buttons again, with only a click listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnAlarm is the last view wired, and it too reports through onClick with itself as the
    // argument.
    view = Utils.findRequiredView(source, R.id.btnAlarm, "method 'onClick'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsSMSFragment target = this.target;
    // Checking before clearing makes a second call fail here, before any field can be read as
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves the binding marked as cleared even if a later step throws.
    this.target = null;

    target.recycler = null;

    // Each listener is removed before its field is nulled, because that field is the only path
    // back to the view.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f090105.setOnClickListener(null);
    // fb_id also drops its long-click listener, matching the two listeners it was given.
    view7f090105.setOnLongClickListener(null);
    view7f090105 = null;
    // For each box both the click and the checked-change listener are cleared, with the same cast
    // the constructor used.
    view7f09007a.setOnClickListener(null);
    ((CompoundButton) view7f09007a).setOnCheckedChangeListener(null);
    view7f09007a = null;
    view7f090079.setOnClickListener(null);
    ((CompoundButton) view7f090079).setOnCheckedChangeListener(null);
    view7f090079 = null;
    view7f09007b.setOnClickListener(null);
    ((CompoundButton) view7f09007b).setOnCheckedChangeListener(null);
    view7f09007b = null;
    view7f09007c.setOnClickListener(null);
    ((CompoundButton) view7f09007c).setOnCheckedChangeListener(null);
    view7f09007c = null;
    view7f09007d.setOnClickListener(null);
    ((CompoundButton) view7f09007d).setOnCheckedChangeListener(null);
    view7f09007d = null;
    view7f090070.setOnClickListener(null);
    ((CompoundButton) view7f090070).setOnCheckedChangeListener(null);
    view7f090070 = null;
    view7f090071.setOnClickListener(null);
    ((CompoundButton) view7f090071).setOnCheckedChangeListener(null);
    view7f090071 = null;
    view7f090072.setOnClickListener(null);
    ((CompoundButton) view7f090072).setOnCheckedChangeListener(null);
    view7f090072 = null;
    view7f090073.setOnClickListener(null);
    ((CompoundButton) view7f090073).setOnCheckedChangeListener(null);
    view7f090073 = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
