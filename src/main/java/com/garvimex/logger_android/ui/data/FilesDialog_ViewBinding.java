package com.garvimex.logger_android.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

/**
 * Binds the dialog's list and header. Each lookup throws if the layout lacks the id or the view
 * has another type.
 */
public class FilesDialog_ViewBinding implements Unbinder {
  private FilesDialog target;

  public FilesDialog_ViewBinding(FilesDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    FilesDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
