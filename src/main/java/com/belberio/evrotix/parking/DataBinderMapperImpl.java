/*
 * Chooses which generated data binding class to build for this module's six layouts, and maps root
 * view tags back to layout ids. A layout resource id goes through layoutIds to a local index from
 * 1 to 6, which picks a branch in getDataBinder. That branch checks the root view's tag against
 * the one string its layout expects before it builds the binding. getLayoutId runs the reverse
 * lookup through ParkingTagMap, and collectDependencies names the other modules' mappers. A new
 * layout needs a layoutIds entry, a switch case and a tagToId entry, all using the same tag
 * string.
 */
package com.belberio.evrotix.parking;

import app.parking.databinding.ActivityParkingHomeBinding;
import app.parking.databinding.ActivityParkingLicenceBinding;
import app.parking.databinding.ParkingCardBindingImpl;
import app.parking.databinding.ParkingHomeBindingImpl;
import app.parking.databinding.ParkingLicenceBindingImpl;
import app.parking.databinding.SingleTextBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutRes;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the local index that getDataBinder switches on.
   * SparseIntArray.get returns 0 for a missing key, so 0 means a layout this module does not
   * handle and no entry may use it.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(LayoutRes.activity_add_parking_licence, 1);
    layoutIds.put(LayoutRes.activity_parking_home, 2);
    layoutIds.put(LayoutRes.activity_parking_licence, 3);
    layoutIds.put(LayoutRes.item_parking_card, 4);
    layoutIds.put(LayoutRes.item_parking_card_title, 5);
    layoutIds.put(LayoutRes.parking_home_menu, 6);
  }

  /**
   * Builds new instances of eight mappers on each call, one per entry, which matches the list's
   * initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, LayoutRes.item_parking_card gives 4, so the tag must be
    // "layout/item_parking_card_0" and a ParkingCardBindingImpl is returned. An unknown id gives 0
    // and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag fails here, before any branch runs. A tag
      // that is set but does not match fails inside its branch with IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Layout names and binding classes do not pair up by name: activity_add_parking_licence
        // builds ParkingLicenceBindingImpl, and parking_home_menu builds ParkingHomeBindingImpl.
        case  1: {
          if ("layout/activity_add_parking_licence_0".equals(tag)) {
            return new ParkingLicenceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_parking_licence is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_parking_home_0".equals(tag)) {
            return new ActivityParkingHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_home is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_parking_licence_0".equals(tag)) {
            return new ActivityParkingLicenceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_parking_licence is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_parking_card_0".equals(tag)) {
            return new ParkingCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_parking_card is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_parking_card_title_0".equals(tag)) {
            return new SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_parking_card_title is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/parking_home_menu_0".equals(tag)) {
            return new ParkingHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for parking_home_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from layoutIds, because every case returns or throws.
    return null;
  }

  /**
   * Every path ends in null, even for a registered layout. A null or empty array returns before
   * the lookup, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Check for a valid view array.
    if (views == null || views.length == 0) {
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

  /**
   * Null and unknown tags both give 0. Any other tag gives the layout resource id from
   * ParkingTagMap, which is also a key of layoutIds.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ParkingTagMap.tagToId.get(tag);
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

  public static class ParkingTagMap {
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(6);

    static {
      tagToId.put("layout/activity_add_parking_licence_0", LayoutRes.activity_add_parking_licence);
      tagToId.put("layout/activity_parking_home_0", LayoutRes.activity_parking_home);
      tagToId.put("layout/activity_parking_licence_0", LayoutRes.activity_parking_licence);
      tagToId.put("layout/item_parking_card_0", LayoutRes.item_parking_card);
      tagToId.put("layout/item_parking_card_title_0", LayoutRes.item_parking_card_title);
      tagToId.put("layout/parking_home_menu_0", LayoutRes.parking_home_menu);
    }
  }
}
