/*
 * Looks up each view of the table screen in the source hierarchy, stores it on the fragment's
 * fields, and sends clicks from two date-time labels and two buttons to the fragment's single
 * onClick. The constructor does all the binding in one pass. unbind reverses it: it clears the
 * fragment's fields, detaches the four click listeners and drops its own references. A binding can
 * be cleared only once, because a second unbind throws.
 */
package com.garvimex.logger_android.ui.table;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class TableFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind nulls it, and that is how a repeated unbind is
   * detected.
   */
  private TableFragment target;

  /**
   * Kept only so unbind can remove the listeners. view1 and view2 are the max and min date-time
   * labels, view3 the OK button and view4 the close button.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes the Butterknife
   * utilities throw, naming the field in the message, so binding fails at once instead of leaving
   * a null field.
   */
  public TableFragment_ViewBinding(final TableFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    target.llHeaders = Utils.findRequiredViewAsType(source, R.id.headers, "field 'llHeaders'", LinearLayout.class);
    target.edMaxY1 = Utils.findRequiredViewAsType(source, R.id.ed_max_y1, "field 'edMaxY1'", EditText.class);
    target.edMaxY2 = Utils.findRequiredViewAsType(source, R.id.ed_max_y2, "field 'edMaxY2'", EditText.class);
    target.edMinY1 = Utils.findRequiredViewAsType(source, R.id.ed_min_y1, "field 'edMinY1'", EditText.class);
    target.edMinY2 = Utils.findRequiredViewAsType(source, R.id.ed_min_y2, "field 'edMinY2'", EditText.class);
    target.cbMaxY1 = Utils.findRequiredViewAsType(source, R.id.max_y1, "field 'cbMaxY1'", CheckBox.class);
    target.cbMaxY2 = Utils.findRequiredViewAsType(source, R.id.max_y2, "field 'cbMaxY2'", CheckBox.class);
    target.cbMinY1 = Utils.findRequiredViewAsType(source, R.id.min_y1, "field 'cbMinY1'", CheckBox.class);
    target.cbMinY2 = Utils.findRequiredViewAsType(source, R.id.min_y2, "field 'cbMinY2'", CheckBox.class);
    target.cbTimeMax = Utils.findRequiredViewAsType(source, R.id.cb_time_max, "field 'cbTimeMax'", CheckBox.class);
    target.cbTimeMin = Utils.findRequiredViewAsType(source, R.id.cb_time_min, "field 'cbTimeMin'", CheckBox.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the listener goes on the same instance that is stored.
    view = Utils.findRequiredView(source, R.id.tv_date_time_max, "field 'tvTimeMax' and method 'onClick'");
    target.tvTimeMax = Utils.castView(view, R.id.tv_date_time_max, "field 'tvTimeMax'", TextView.class);
    view1 = view;
    // The debouncing listener drops repeat clicks fired in quick succession and passes the clicked
    // view on. All four sources share onClick, which can only tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_time_min, "field 'tvTimeMin' and method 'onClick'");
    target.tvTimeMin = Utils.castView(view, R.id.tv_date_time_min, "field 'tvTimeMin'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", HorizontalScrollView.class);
    target.layoutFilter2 = Utils.findRequiredViewAsType(source, R.id.filter2, "field 'layoutFilter2'", RelativeLayout.class);
    // The OK and close buttons have no field and are bound only for their click listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before nulling the field, so the binding counts as cleared
    // while the fragment's fields are still reset.
    TableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.llHeaders = null;
    target.edMaxY1 = null;
    target.edMaxY2 = null;
    target.edMinY1 = null;
    target.edMinY2 = null;
    target.cbMaxY1 = null;
    target.cbMaxY2 = null;
    target.cbMinY1 = null;
    target.cbMinY2 = null;
    target.cbTimeMax = null;
    target.cbTimeMin = null;
    target.tvTimeMax = null;
    target.tvTimeMin = null;
    target.progressLayout = null;
    target.layoutButton = null;
    target.layoutFilter = null;
    target.layoutFilter2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
