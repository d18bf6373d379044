/*
 * Connects the dialog's views to its handler methods. Clicks on apply, cancel and reset go through
 * debounced listeners to onClick1, and focus changes on e1 to e4 go to onFocusChange. The
 * constructor fails if any of these ids is missing from source.
 */
package com.garvimex.logger_android.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class FilterDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is what tells a second unbind call apart.
   */
  private FilterDialog target;

  private View viewCancel;

  private View viewReset;

  private View viewApply;

  private View viewE4;

  private View viewE1;

  private View viewE2;

  private View viewE3;

  /**
   * Each view found is kept in a field so that unbind can later remove the listener it was given.
   */
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.apply, "method 'onClick1'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick1'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick1'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.e1, "method 'onFocusChange'");
    viewE1 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.e2, "method 'onFocusChange'");
    viewE2 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.e3, "method 'onFocusChange'");
    viewE3 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.e4, "method 'onFocusChange'");
    viewE4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewApply.setOnClickListener(null);
    viewApply = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewE1.setOnFocusChangeListener(null);
    viewE1 = null;
    viewE2.setOnFocusChangeListener(null);
    viewE2 = null;
    viewE3.setOnFocusChangeListener(null);
    viewE3 = null;
    viewE4.setOnFocusChangeListener(null);
    viewE4 = null;
  }
}
