/*
 * Acts as this module's data binding mapper, but it maps no layouts of its own and instead gives
 * the framework eight dependency mappers through collectDependencies. layoutIds and
 * InnerLayoutIdLookup.sKeys are both created empty. While they stay empty, every getDataBinder
 * call returns null and getLayoutId returns 0, so each binding request is answered by one of the
 * listed dependencies.
 */
package com.evrotix.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are positive case numbers. SparseIntArray.get returns
   * 0 for a missing key, and the binder methods read that 0 as a layout this mapper does not
   * handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below, and a new list is built on every
    // call.
    ArrayList<DataBinderMapper> r = new ArrayList<DataBinderMapper>(8);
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only a mapped layout needs its root view to carry a tag. An unmapped id skips the check, and
    // the method returns null even for a view with no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing.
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
    // A null tag has already returned 0, and any tag that is absent from sKeys gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a missing entry would throw
    // NullPointerException; a missing entry returns 0 instead.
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
