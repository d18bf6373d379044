/*
 * Binds a MainActivity's layout to its fields. The constructor looks up nine views by resource id,
 * assigns them to the activity, and attaches debounced click listeners to the download, folder and
 * settings views, all forwarding to the activity's onClick. unbind reverses this by nulling the
 * activity's view fields and detaching the three listeners. It may run only once per binding; a
 * second call throws IllegalStateException.
 */
package com.garvimex.logger_android.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener from the download view; the next two fields
   * do the same for the folder and settings views.
   */
  private View view7f0900cc;

  private View view7f090116;

  private View view7f0901ec;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // has the wrong view type, so a layout mismatch stops binding at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The download view is both a field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.download, "field 'ivDownload'", ImageView.class);
    view7f0900cc = view;
    // The debouncing listener drops a click that follows another too closely, then hands the
    // clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvLoading'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'tvFilename'", TextView.class);
    target.fileProgressBar = Utils.findRequiredViewAsType(source, R.id.fileProgress, "field 'fileProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.folder, "method 'onClick'");
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.mFilter = null;
    target.progressBar = null;
    target.ivDownload = null;
    target.tvLoading = null;
    target.tvOnline = null;
    target.tvFilename = null;
    target.fileProgressBar = null;

    // Detaching the listeners stops these views from keeping references to the activity after
    // unbinding.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
  }
}
