/*
 * Looks up two TextViews in the inflated About layout, stores them on the fragment and clears them
 * on unbind.
 */
package com.garvimex.logger_android.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvimex.logger_android.R;

/**
 * Binds the two link views; AboutFragment sets their listeners itself.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found there is not a TextView.
    target.tvLink2 = Utils.findRequiredViewAsType(source, R.id.link2, "field 'tvLink2'", TextView.class);
    target.tvlink3 = Utils.findRequiredViewAsType(source, R.id.link3, "field 'tvlink3'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLink2 = null;
    target.tvlink3 = null;
  }
}
