/*
 * Resolves a layout resource id to a generated binding only for this module's two layouts and
 * returns null for any other id, so the merged root mapper can go on to the adapters library's
 * mapper. INTERNAL_LAYOUT_ID_LOOKUP first narrows a layout id to a small local constant, and the
 * root view's tag then picks the binding class. getLayoutId and convertBrIdToString are the
 * reverse lookups, from tag to layout id and from variable id to name.
 */
package com.garvimex.logger_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvimex.logger_android.databinding.FragmentFilterBindingImpl;
import com.garvimex.logger_android.databinding.FragmentSmsSettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's two data-binding layouts to their binding classes. The root view's tag names the
 * layout version the binding was generated for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTFILTER = 1;

  private static final int LAYOUT_FRAGMENTSMSSETTINGS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvimex.logger_android.R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garvimex.logger_android.R.layout.fragment_sms_settings, LAYOUT_FRAGMENTSMSSETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_filter maps to 1 and goes on to the tag check, while a layout
    // from another module maps to 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no root tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBindingImpl(component, view);
          }
          // Any tag other than the exact string above throws; there is no fallback binding.
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSSETTINGS: {
          if ("layout/fragment_sms_settings_0".equals(tag)) {
            return new FragmentSmsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_settings is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Neither layout has a merge root, so a set of root views never maps to a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and a known layout still throws on a missing
      // tag even though this method never yields a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same absent-key value the forward lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new adapters mapper are built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises a nested class only on its first use, so each table is filled the first
   * time a lookup needs it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "notify");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_filter_0", com.garvimex.logger_android.R.layout.fragment_filter);
      sKeys.put("layout/fragment_sms_settings_0", com.garvimex.logger_android.R.layout.fragment_sms_settings);
    }
  }
}
