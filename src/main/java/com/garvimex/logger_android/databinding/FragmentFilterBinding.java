/*
 * Holds typed references to the views of the filter layout plus the bound QueryModel, and offers
 * static ways to inflate that layout or attach this binding type to an already inflated view. Each
 * inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Those overloads pass
 * R.layout.fragment_filter to the ViewDataBinding helpers, which build the concrete binding.
 * Storing a new model and refreshing the views is left to the subclass; getModel only reads the
 * field the subclass writes.
 */
package com.garvimex.logger_android.databinding;

import android.helper.DateTimePickerEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.table.QueryModel;

public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button apply;

  @NonNull
  public final CheckBox c1;

  @NonNull
  public final CheckBox c2;

  @NonNull
  public final CheckBox c3;

  @NonNull
  public final CheckBox c4;

  @NonNull
  public final CheckBox c5;

  @NonNull
  public final CheckBox c6;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CheckBox cgraph;

  @NonNull
  public final View d0;

  @NonNull
  public final View d1;

  @NonNull
  public final View d2;

  @NonNull
  public final View d3;

  @NonNull
  public final View d4;

  @NonNull
  public final DateTimePickerEditText dateMax;

  @NonNull
  public final DateTimePickerEditText dateMin;

  @NonNull
  public final EditText e1;

  @NonNull
  public final EditText e2;

  @NonNull
  public final EditText e3;

  @NonNull
  public final EditText e4;

  @NonNull
  public final LinearLayout f1;

  @NonNull
  public final LinearLayout f2;

  @NonNull
  public final LinearLayout f3;

  @NonNull
  public final LinearLayout f4;

  @NonNull
  public final LinearLayout f7;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout llTimeMax;

  @NonNull
  public final LinearLayout llTimeMin;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final EditText secMax;

  @NonNull
  public final EditText secMin;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final TextView tgraph;

  @NonNull
  public final DateTimePickerEditText timeMax;

  @NonNull
  public final DateTimePickerEditText timeMin;

  @NonNull
  public final TextView tvError;

  @Bindable
  protected QueryModel mModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy and stores each one
   * in its matching final field. _localFieldCount tells the base class how many observable fields
   * the binding watches; the subclass passes 0.
   */
  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button apply, CheckBox c1, CheckBox c2, CheckBox c3, CheckBox c4, CheckBox c5, CheckBox c6,
      Button cancel, CheckBox cgraph, View d0, View d1, View d2, View d3, View d4,
      DateTimePickerEditText dateMax, DateTimePickerEditText dateMin, EditText e1, EditText e2,
      EditText e3, EditText e4, LinearLayout f1, LinearLayout f2, LinearLayout f3,
      LinearLayout f4, LinearLayout f7, TextView header, LinearLayout layoutButton,
      LinearLayout llTimeMax, LinearLayout llTimeMin, ImageView reset, EditText secMax,
      EditText secMin, TextView t1, TextView t2, TextView t3, TextView t4, TextView tgraph,
      DateTimePickerEditText timeMax, DateTimePickerEditText timeMin, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apply = apply;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.c6 = c6;
    this.cancel = cancel;
    this.cgraph = cgraph;
    this.d0 = d0;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.dateMax = dateMax;
    this.dateMin = dateMin;
    this.e1 = e1;
    this.e2 = e2;
    this.e3 = e3;
    this.e4 = e4;
    this.f1 = f1;
    this.f2 = f2;
    this.f3 = f3;
    this.f4 = f4;
    this.f7 = f7;
    this.header = header;
    this.layoutButton = layoutButton;
    this.llTimeMax = llTimeMax;
    this.llTimeMin = llTimeMin;
    this.reset = reset;
    this.secMax = secMax;
    this.secMin = secMin;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.tgraph = tgraph;
    this.timeMax = timeMax;
    this.timeMin = timeMin;
    this.tvError = tvError;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted, and
   * the views then fall back to the defaults chosen in the bind pass.
   */
  public abstract void setModel(@Nullable QueryModel model);

  /**
   * Returns null until setModel has been called, and afterwards whatever was last passed to it,
   * including null.
   */
  @Nullable
  public QueryModel getModel() {
    return mModel;
  }

  /**
   * Follows LayoutInflater rules: root supplies layout parameters, and attachToRoot decides
   * whether the inflated tree is added to root.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that lets the caller pick the binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere and gets no parent
   * layout parameters.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-less overload, but with a caller-supplied component; root is fixed to
    // null and attachToRoot to false.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_filter, using the default component.
   */
  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view really comes from fragment_filter, because the base bind
    // builds the binding class registered for that layout id.
    return (FragmentFilterBinding)bind(component, view, R.layout.fragment_filter);
  }
}
