/*
 * Lets Android data binding build bindings for five profile layouts, and points the framework to
 * the mappers of other modules. The framework turns a root view's tag into a layout id through
 * getLayoutId and LayoutTagLookup. It then calls getDataBinder, which maps that id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local case, checks that the view's tag matches, and constructs
 * the binding class. Both lookup tables are filled in static initialisers from ProfileLayoutIds
 * fields, so they hold whatever those fields contained when each class was initialised.
 */
package com.evrotix.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import profile.binding.ParkingSpaceBindingImpl;
import profile.binding.StarDetailBindingImpl;
import profile.binding.ProfileFragmentBinding;
import profile.binding.TopMenuItemBindingImpl;
import profile.binding.TopMenuItemBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as a layout this mapper does not own.
     */
    private static final int LAYOUT_ACTIVITYMYPARKINGSPACE = 1;

    private static final int LAYOUT_ACTIVITYSTARDETAIL = 2;

    private static final int LAYOUT_FRAGMENTPROFILE2 = 3;

    private static final int LAYOUT_LAYOUTPROFILEMENUGRIDITEM = 4;

    private static final int LAYOUT_LAYOUTPROFILEMENURVITEM = 5;

    /**
     * Keys are layout ids and values are the case numbers above. The five keys must be the same
     * ids LayoutTagLookup maps its tags to, or a tag would resolve to an id for which
     * getDataBinder returns null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.layoutLowerL, LAYOUT_ACTIVITYMYPARKINGSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.layoutLowerT, LAYOUT_ACTIVITYSTARDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.layoutLowerZ, LAYOUT_FRAGMENTPROFILE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.layoutUpperI, LAYOUT_LAYOUTPROFILEMENUGRIDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ProfileLayoutIds.layoutUpperJ, LAYOUT_LAYOUTPROFILEMENURVITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 8 equals the eight mappers added. The framework also consults
        // each of them for layouts this module does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // For example, a layoutId outside the five keys gives 0 here, the branch is skipped, and
        // the method returns null, so another mapper may handle that layout.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag: the layout's name with a layout/ prefix and a _0
            // suffix. Any other tag throws IllegalArgumentException naming the received tag, so
            // the view must come from the matching layout file.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMYPARKINGSPACE: {
                    if ("layout/activity_my_parking_space_0".equals(tag)) {
                        return new ParkingSpaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_parking_space is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTARDETAIL: {
                    if ("layout/activity_star_detail_0".equals(tag)) {
                        return new StarDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_star_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE2: {
                    if ("layout/fragment_profile2_0".equals(tag)) {
                        return new ProfileFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile2 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROFILEMENUGRIDITEM: {
                    if ("layout/layout_profile_menu_grid_item_0".equals(tag)) {
                        return new TopMenuItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profile_menu_grid_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROFILEMENURVITEM: {
                    if ("layout/layout_profile_menu_rv_item_0".equals(tag)) {
                        return new TopMenuItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profile_menu_rv_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // Null or empty views give null. For a known layout only the first view's tag is checked
        // and no case follows, so this method returns null for every input that does not throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
        // A null tag maps to 0, the value that means no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.LAYOUT_TAG_MAP.get(tag);
        // Unknown tags also give 0. Checking for null before unboxing avoids a
        // NullPointerException.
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

    /**
     * Maps each root-view tag to its layout id. The keys are the same five strings that
     * getDataBinder compares against, so a tag edited in one place must be edited in the other.
     */
    public static class LayoutTagLookup {
        public static final HashMap<String, Integer> LAYOUT_TAG_MAP = new HashMap<String, Integer>(5);

        static {
            LAYOUT_TAG_MAP.put("layout/activity_my_parking_space_0", ProfileLayoutIds.layoutLowerL);
            LAYOUT_TAG_MAP.put("layout/activity_star_detail_0", ProfileLayoutIds.layoutLowerT);
            LAYOUT_TAG_MAP.put("layout/fragment_profile2_0", ProfileLayoutIds.layoutLowerZ);
            LAYOUT_TAG_MAP.put("layout/layout_profile_menu_grid_item_0", ProfileLayoutIds.layoutUpperI);
            LAYOUT_TAG_MAP.put("layout/layout_profile_menu_rv_item_0", ProfileLayoutIds.layoutUpperJ);
        }
    }
}
