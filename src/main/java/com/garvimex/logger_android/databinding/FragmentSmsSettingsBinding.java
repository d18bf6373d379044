/*
 * Defines the abstract binding for the fragment_sms_settings layout: it holds one final, non-null
 * reference for each listed view of that layout, plus a bindable NotifyModel variable. Callers
 * obtain an instance through the static inflate methods, which inflate the layout via
 * ViewDataBinding.inflateInternal, or through the bind methods, which wrap a view that is already
 * inflated. Every overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one, so that
 * overload does the work. Setting the model is left abstract for a concrete subclass, while
 * getNotify simply reads the shared protected mNotify field.
 */
package com.garvimex.logger_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;
import com.vicmikhailau.maskededittext.MaskedEditText;

/**
 * Abstract because the layout-specific wiring of mNotify into the views lives in a subclass; this
 * base only exposes the views and the inflate and bind entry points that all callers share.
 */
public abstract class FragmentSmsSettingsBinding extends ViewDataBinding {
  /**
   * The view fields that follow are final and assigned exactly once in the constructor, so a
   * holder of this binding can read them without null checks, but the constructor's caller must
   * supply a real view for every one of them.
   */
  @NonNull
  public final TextInputLayout TIL1;

  @NonNull
  public final TextInputLayout TIL2;

  @NonNull
  public final TextInputLayout TIL3;

  @NonNull
  public final TextInputLayout TIL4;

  @NonNull
  public final TextInputLayout TIL5;

  @NonNull
  public final TextInputLayout TILP;

  @NonNull
  public final TextInputLayout TILV1;

  @NonNull
  public final TextInputLayout TILV2;

  @NonNull
  public final TextInputLayout TILV3;

  @NonNull
  public final TextInputLayout TILV4;

  @NonNull
  public final TextView add;

  @NonNull
  public final ConstraintLayout block1;

  @NonNull
  public final ConstraintLayout block2;

  @NonNull
  public final Button btnAlarm;

  @NonNull
  public final AppCompatCheckBox c1;

  @NonNull
  public final CheckBox c2;

  @NonNull
  public final CheckBox c3;

  @NonNull
  public final CheckBox c4;

  @NonNull
  public final CheckBox cbEmail;

  @NonNull
  public final CheckBox cbGPS;

  @NonNull
  public final CheckBox cbPeriodic;

  @NonNull
  public final CheckBox cbSMS;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final TextView ch1name;

  @NonNull
  public final TextView ch2name;

  @NonNull
  public final TextView channel1;

  @NonNull
  public final TextView channel2;

  @NonNull
  public final View d0;

  @NonNull
  public final View d2;

  @NonNull
  public final View d3;

  @NonNull
  public final View d4;

  @NonNull
  public final EditText ed1;

  @NonNull
  public final EditText ed2;

  @NonNull
  public final MaskedEditText ed3;

  @NonNull
  public final EditText ed4;

  @NonNull
  public final EditText ed5;

  @NonNull
  public final EditText edCh1;

  @NonNull
  public final EditText edCh2;

  @NonNull
  public final EditText edH1;

  @NonNull
  public final EditText edH2;

  @NonNull
  public final EditText edL1;

  @NonNull
  public final EditText edL2;

  @NonNull
  public final EditText edObj;

  @NonNull
  public final EditText edP;

  @NonNull
  public final TextView emSettings;

  @NonNull
  public final LinearLayout f1;

  @NonNull
  public final LinearLayout f2;

  @NonNull
  public final LinearLayout f3;

  @NonNull
  public final LinearLayout f4;

  @NonNull
  public final TextView fbId;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headerid;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView help2;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final TextView optButt;

  @NonNull
  public final TextView optText;

  @NonNull
  public final TextView pushHelp;

  @NonNull
  public final RecyclerView recyclerId;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView shareWith;

  @NonNull
  public final TextView showHide;

  @NonNull
  public final FrameLayout showWrapper;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final Button test;

  @NonNull
  public final TextView tvLimitsNoSet;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvh1;

  @NonNull
  public final TextView tvh2;

  @NonNull
  public final TextView tvl1;

  @NonNull
  public final TextView tvl2;

  @NonNull
  public final TextView value;

  @Bindable
  protected NotifyModel mNotify;

  /**
   * Receives the binding component, the root view and the count of locally observed fields for
   * ViewDataBinding, followed by the views in the same fixed order as the fields, so a caller that
   * reorders its arguments would silently swap views of the same type.
   */
  protected FragmentSmsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout TIL1, TextInputLayout TIL2, TextInputLayout TIL3, TextInputLayout TIL4,
      TextInputLayout TIL5, TextInputLayout TILP, TextInputLayout TILV1, TextInputLayout TILV2,
      TextInputLayout TILV3, TextInputLayout TILV4, TextView add, ConstraintLayout block1,
      ConstraintLayout block2, Button btnAlarm, AppCompatCheckBox c1, CheckBox c2, CheckBox c3,
      CheckBox c4, CheckBox cbEmail, CheckBox cbGPS, CheckBox cbPeriodic, CheckBox cbSMS,
      CheckBox cbSound, TextView ch1name, TextView ch2name, TextView channel1, TextView channel2,
      View d0, View d2, View d3, View d4, EditText ed1, EditText ed2, MaskedEditText ed3,
      EditText ed4, EditText ed5, EditText edCh1, EditText edCh2, EditText edH1, EditText edH2,
      EditText edL1, EditText edL2, EditText edObj, EditText edP, TextView emSettings, LinearLayout f1,
      LinearLayout f2, LinearLayout f3, LinearLayout f4, TextView fbId, TextView header,
      TextView headerid, TextView help, TextView help2, TextView helpText, FrameLayout layoutMain,
      LinearLayout layoutOnline, LinearLayout layoutSettings, LinearLayout llHelp, TextView optButt,
      TextView optText, TextView pushHelp, RecyclerView recyclerId, Button save, TextView shareWith,
      TextView showHide, FrameLayout showWrapper, TextView t1, TextView t2, TextView t3, TextView t4,
      Button test, TextView tvLimitsNoSet, TextView tvNextTime, TextView tvh1, TextView tvh2,
      TextView tvl1, TextView tvl2, TextView value) {
    // Must run before the field assignments, as Java requires; it hands the root view and local
    // field count to ViewDataBinding, which sets up the binding's tracking state.
    super(_bindingComponent, _root, _localFieldCount);
    this.TIL1 = TIL1;
    this.TIL2 = TIL2;
    this.TIL3 = TIL3;
    this.TIL4 = TIL4;
    this.TIL5 = TIL5;
    this.TILP = TILP;
    this.TILV1 = TILV1;
    this.TILV2 = TILV2;
    this.TILV3 = TILV3;
    this.TILV4 = TILV4;
    this.add = add;
    this.block1 = block1;
    this.block2 = block2;
    this.btnAlarm = btnAlarm;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.cbEmail = cbEmail;
    this.cbGPS = cbGPS;
    this.cbPeriodic = cbPeriodic;
    this.cbSMS = cbSMS;
    this.cbSound = cbSound;
    this.ch1name = ch1name;
    this.ch2name = ch2name;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.d0 = d0;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.ed1 = ed1;
    this.ed2 = ed2;
    this.ed3 = ed3;
    this.ed4 = ed4;
    this.ed5 = ed5;
    this.edCh1 = edCh1;
    this.edCh2 = edCh2;
    this.edH1 = edH1;
    this.edH2 = edH2;
    this.edL1 = edL1;
    this.edL2 = edL2;
    this.edObj = edObj;
    this.edP = edP;
    this.emSettings = emSettings;
    this.f1 = f1;
    this.f2 = f2;
    this.f3 = f3;
    this.f4 = f4;
    this.fbId = fbId;
    this.header = header;
    this.headerid = headerid;
    this.help = help;
    this.help2 = help2;
    this.helpText = helpText;
    this.layoutMain = layoutMain;
    this.layoutOnline = layoutOnline;
    this.layoutSettings = layoutSettings;
    this.llHelp = llHelp;
    this.optButt = optButt;
    this.optText = optText;
    this.pushHelp = pushHelp;
    this.recyclerId = recyclerId;
    this.save = save;
    this.shareWith = shareWith;
    this.showHide = showHide;
    this.showWrapper = showWrapper;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.t4 = t4;
    this.test = test;
    this.tvLimitsNoSet = tvLimitsNoSet;
    this.tvNextTime = tvNextTime;
    this.tvh1 = tvh1;
    this.tvh2 = tvh2;
    this.tvl1 = tvl1;
    this.tvl2 = tvl2;
    this.value = value;
  }

  /**
   * Accepts null, which clears the model; how the views react to the new value is decided by the
   * subclass implementation.
   */
  public abstract void setNotify(@Nullable NotifyModel notify);

  @Nullable
  public NotifyModel getNotify() {
    // Returns the stored reference as is, so a caller sees the same NotifyModel object that was
    // passed to setNotify, or null if none was set.
    return mNotify;
  }

  /**
   * Forwards to the four-argument overload with the default component; with a non-null root and
   * attachToRoot true, LayoutInflater adds the inflated layout to root, otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return FragmentSmsSettingsBinding directly,
    // and the layout id ties this binding to fragment_sms_settings; passing a different id here
    // would produce a binding of another type.
    return ViewDataBinding.<FragmentSmsSettingsBinding>inflateInternal(inflater, R.layout.fragment_sms_settings, root, attachToRoot, component);
  }

  /**
   * For callers with no parent view, such as a fragment that attaches the root itself; it goes
   * through the default component just like the three-argument overload.
   */
  @NonNull
  public static FragmentSmsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentSmsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout parameters are applied, so the
    // root view keeps only what the layout file itself declares until a parent attaches it.
    return ViewDataBinding.<FragmentSmsSettingsBinding>inflateInternal(inflater, R.layout.fragment_sms_settings, null, false, component);
  }

  /**
   * Wraps a view that is already on screen instead of inflating a new one; the view must be the
   * root of an inflated fragment_sms_settings layout for the lookup to yield this binding type.
   */
  public static FragmentSmsSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentSmsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast; the layout id passed
    // here tells the lookup which binding to create for the view.
    return (FragmentSmsSettingsBinding)bind(component, view, R.layout.fragment_sms_settings);
  }
}
