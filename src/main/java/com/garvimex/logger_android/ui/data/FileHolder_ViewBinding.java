/*
 * Resolves a list row's three TextViews into the holder's fields when the row is bound, and nulls
 * them on unbind.
 */
package com.garvimex.logger_android.ui.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

/**
 * Binds the row's time, name and serial number views.
 */
public class FileHolder_ViewBinding implements Unbinder {
  private FileHolder target;

  public FileHolder_ViewBinding(FileHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found there is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sn = Utils.findRequiredViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
  }

  @Override
  public void unbind() {
    FileHolder target = this.target;
    // Calling unbind twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.name = null;
    target.sn = null;
  }
}
