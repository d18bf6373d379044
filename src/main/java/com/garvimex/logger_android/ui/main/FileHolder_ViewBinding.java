/*
 * Butter Knife binding for FileHolder. It finds the filename, checkbox and export icon and stores
 * them in the holder's fields. Clicks on the filename and checkbox are routed through debouncing
 * listeners to the holder's onClick, which tells them apart by view id. Those two views are also
 * kept in fields so unbind can detach their listeners.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class FileHolder_ViewBinding implements Unbinder {
  private FileHolder target;

  private View view7f090108;

  private View view7f090093;

  public FileHolder_ViewBinding(final FileHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The castView call that follows throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.filename, "field 'filename' and method 'onClick'");
    target.filename = Utils.castView(view, R.id.filename, "field 'filename'", TextView.class);
    view7f090108 = view;
    // DebouncingOnClickListener drops repeated clicks that come in rapid succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The export icon gets no listener here, because FileHolder.initViews sets one on each bind.
    target.excel = Utils.findRequiredViewAsType(source, R.id.excel_export, "field 'excel'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileHolder target = this.target;
    // A second call to unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filename = null;
    target.checkBox = null;
    target.excel = null;

    // Removing the listeners stops these views from holding the holder through the anonymous
    // listener classes.
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
