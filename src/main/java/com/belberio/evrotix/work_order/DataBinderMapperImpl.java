/*
 * Fills the same data binding mapper role for the work order module, but its tables are empty, so
 * it binds no layout of its own. While nothing adds entries, each layoutIds lookup returns 0. In
 * that state both getDataBinder overloads return null without reading a tag, and getLayoutId
 * returns 0 for any tag. Only collectDependencies supplies anything, the same eight library
 * mappers.
 */
package com.belberio.evrotix.work_order;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Created with no entries and never filled in this class, so get returns 0 for any layout id
     * and the tag checks below are not reached.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.belberio.lib.base.DataBinderMapperImpl());
        result.add(new com.belberio.lib.common.DataBinderMapperImpl());
        result.add(new com.belberio.lib.image.DataBinderMapperImpl());
        result.add(new com.belberio.lib.network.DataBinderMapperImpl());
        result.add(new com.belberio.lib.ui.DataBinderMapperImpl());
        result.add(new com.belberio.lib.utils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view,
            int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // Check for a valid view array.
        if (views == null || views.length == 0) {
            // Returning here keeps views[0] from being read on a null or empty array.
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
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
        Integer tmpVal = WorkOrderTagMap.tagToId.get(tag);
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

    public static class WorkOrderTagMap {
        /**
         * Empty, so getLayoutId finds no tag. A layout added here also needs its id in layoutIds
         * and a branch in getDataBinder before it can be bound.
         */
        public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);
    }
}
