/*
 * Serves as the message module's data binding mapper, which maps no layouts itself and passes
 * eight other mappers to the framework through collectDependencies. layoutIds and sKeys start
 * empty, so while they stay that way every lookup misses: getDataBinder returns null and
 * getLayoutId returns 0. The framework then relies on the dependency mappers for every binding in
 * this module.
 */
package com.evrotix.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * This table maps a layout id to a case number and starts empty. A miss reads as 0 from
   * SparseIntArray.get, which both getDataBinder overloads treat as not mapped.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call. Its order follows the add calls, and its capacity of 8
    // fits them exactly.
    ArrayList<androidx.databinding.DataBinderMapper> r = new ArrayList<androidx.databinding.DataBinderMapper>(8);
    r.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    r.add(new com.chad.library.DataBinderMapperImpl());
    r.add(new com.belberio.lib.base.DataBinderMapperImpl());
    r.add(new com.belberio.lib.common.DataBinderMapperImpl());
    r.add(new com.belberio.lib.image.DataBinderMapperImpl());
    r.add(new com.belberio.lib.network.DataBinderMapperImpl());
    r.add(new com.belberio.lib.ui.DataBinderMapperImpl());
    r.add(new com.belberio.lib.utils.DataBinderMapperImpl());
    return r;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: while the table is empty, any layoutId gives 0, so the tag is never read and the
    // method returns null, even for a view without a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // The guard runs before the lookup, so an empty array returns null instead of failing on
    // views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // get returns null for an absent key, and the ternary turns that into 0 before unboxing, which
    // would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding id to its name. It returns null for an id that this mapper does not name,
   * so the data binding framework can ask the other mappers.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
