/*
 * Fills IdHolder's annotated fields from the row view and wires seven clickable views to the
 * holder's single onClick, which switches on the clicked view's id. A lookup fails with an
 * IllegalStateException naming the field if an id is absent or has the wrong type, so the row
 * layout must contain every id used here. Each view given a listener is kept in a view7f... field
 * so unbind can remove it; unbind clears the holder's fields and listeners and may be called only
 * once.
 */
package com.garvimex.logger_android.ui.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

public class IdHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private IdHolder target;

  private View view7f0900f1;

  private View view7f090183;

  private View view7f090185;

  private View view7f090086;

  private View view7f0900f0;

  private View view7f0900ef;

  private View view7f0900dc;

  public IdHolder_ViewBinding(final IdHolder target, View source) {
    this.target = target;

    View view;
    target.tvId = Utils.findRequiredViewAsType(source, R.id.id, "field 'tvId'", TextView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    // ivDel is both a field and a click source, so it is fetched untyped and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.del, "field 'ivDel' and method 'onClick'");
    target.ivDel = Utils.castView(view, R.id.del, "field 'ivDel'", ImageView.class);
    view7f0900f1 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llAction is bound as a field only and gets no listener.
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.tvOdrinal = Utils.findRequiredViewAsType(source, R.id.ordinal, "field 'tvOdrinal'", TextView.class);
    // check, tv_yes, tv_no, addr, tv_confirm and tv_cancel have no field in the holder; only their
    // listener is bound.
    view = Utils.findRequiredView(source, R.id.check, "method 'onClick'");
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addr, "method 'onClick'");
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdHolder target = this.target;
    // Fails on a second call rather than clearing already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.llAction = null;
    target.tvStatus = null;
    target.llDel = null;
    target.ivDel = null;
    target.llAddr = null;
    target.edName = null;
    target.tvOdrinal = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, and through them
    // the holder.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
