/*
 * Connects an InfoActivity to its layout. The two-argument constructor finds each required view
 * under the given root, stores most of them in the activity's fields, and attaches listeners that
 * send text changes from the two edit fields to target.onTextChanged and clicks from six views to
 * target.onClick. The one-argument constructor uses the activity window's decor view as that root.
 * Every view that gets a listener is also kept in a field here so that unbind can detach that same
 * listener; unbind clears all of it and throws if called again.
 */
package com.garvimex.logger_android.ui.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private InfoActivity target;

  private View view7f0900e4;

  /**
   * The exact watcher instance added to the view is kept, since removing a TextWatcher needs the
   * same object that was added.
   */
  private TextWatcher view7f0900e4TextWatcher;

  private View view7f0900e2;

  private TextWatcher view7f0900e2TextWatcher;

  private View view7f0902ac;

  private View view7f09019c;

  private View view7f090124;

  private View view7f0900bc;

  private View view7f09005c;

  private View view7f0901cb;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's layout must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view has the wrong type; the
    // quoted string names the field or method in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edSn, "field 'edSn' and method 'onTextChanged'");
    target.edSn = Utils.castView(view, R.id.edSn, "field 'edSn'", EditText.class);
    view7f0900e4 = view;
    // Both edit fields call the same onTextChanged with only the new text; the position and count
    // arguments are not passed on.
    view7f0900e4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900e4TextWatcher);
    view = Utils.findRequiredView(source, R.id.edObject, "field 'edObject' and method 'onTextChanged'");
    target.edObject = Utils.castView(view, R.id.edObject, "field 'edObject'", EditText.class);
    view7f0900e2 = view;
    view7f0900e2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900e2TextWatcher);
    view = Utils.findRequiredView(source, R.id.yes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.yes, "field 'tvYes'", TextView.class);
    view7f0902ac = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a quick
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'tvNo' and method 'onClick'");
    target.tvNo = Utils.castView(view, R.id.no, "field 'tvNo'", TextView.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header, "field 'tvHeader' and method 'onClick'");
    target.tvHeader = Utils.castView(view, R.id.header, "field 'tvHeader'", TextView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.delete_all, "field 'ivDel'", ImageView.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and reset have no field in the activity; they are kept here only so unbind can remove
    // their click listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f09005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.edSn = null;
    target.edObject = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tvHeader = null;
    target.ivDel = null;

    ((TextView) view7f0900e4).removeTextChangedListener(view7f0900e4TextWatcher);
    // Each watcher is removed from its view before both references are dropped, because the view
    // reference is needed for the removal.
    view7f0900e4TextWatcher = null;
    view7f0900e4 = null;
    ((TextView) view7f0900e2).removeTextChangedListener(view7f0900e2TextWatcher);
    view7f0900e2TextWatcher = null;
    view7f0900e2 = null;
    // Clearing the click listeners drops the anonymous listeners, each of which holds a reference
    // to the activity.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f09005c.setOnClickListener(null);
    view7f09005c = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
