package com.garvimex.logger_android.ui.data;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garvimex.logger_android.R;

/**
 * Binds the tab strip, the pager and the container of the data screen. Each lookup throws if the
 * layout lacks the id or the view has another type.
 */
public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mPager'", ViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mPager = null;
    target.container = null;
  }
}
