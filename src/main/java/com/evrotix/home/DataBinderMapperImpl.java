/*
 * Resolves data binding objects for this module's layouts: localIds turns a layout resource id
 * into a local index from 1 to 27, and getDataBinder uses that index to pick a case. Each case
 * checks the root view's tag and builds the matching binding class. LayoutTagMap works the other
 * way, from a tag string back to the layout resource id, for getLayoutId. A lookup that does not
 * belong to this module returns null or 0, and collectDependencies lists eight other mappers the
 * data binding framework can ask as well. The id table, the switch and the tag map each hold the
 * same 27 layouts and must be changed together.
 */
package com.evrotix.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.LayoutIds;

import ui.binding.ActivityCardBindingImpl;
import ui.binding.ActivityVisitorInvite2Binding;
import ui.binding.AddOpenInviteBindingImpl;
import ui.binding.CardMallGoodsLayoutBinding;
import ui.binding.CardMallGoodsSmallHomeLayoutBinding;
import ui.binding.DecorateDetailBindingImpl;
import ui.binding.DecorateListBindingImpl;
import ui.binding.DoorOpenBinding;
import ui.binding.IncludeElevatorAccessBindingImpl;
import ui.binding.GoodsInfoBinding;
import ui.binding.GoodsLicenceBinding;
import ui.binding.ImageTextBinding;
import ui.binding.LayoutItemInviteHistoryCustomerBinding;
import ui.binding.LicenceBottomBindingImpl;
import ui.binding.ActivityLicenceDetailBindingImpl;
import ui.binding.LicenceDetailBindingImpl;
import ui.binding.StatusBindingImpl;
import ui.binding.LicenceStatusBinding;
import ui.binding.MallHomeBindingImpl;
import ui.binding.MessageInfoBindingImpl;
import ui.binding.RequestLicenceBinding;
import ui.binding.SimpleTextBinding;
import ui.binding.ViewGoodsCountLayoutBinding;
import ui.binding.ViewLicenceDetailLayoutBinding;
import ui.binding.VisitorBlackBindingImpl;
import ui.binding.VisitorInviteDetailBindingImpl;
import ui.binding.VisitorRecordActivityBindingImpl;

/**
 * Holds only static tables and no per-instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps a layout resource id to this module's local layout index.
    public static final SparseIntArray localIds = new SparseIntArray(27);

    static {
        // Indexes run densely from 1 to 27 and start at 1 because SparseIntArray.get returns 0 for
        // a missing key, which getDataBinder reads as a layout of another module. A new layout
        // needs the next free index here, a case with that number in getDataBinder, and a tag
        // entry in LayoutTagMap.
        localIds.put(LayoutIds.activityAddOpenInvite, 1);
        localIds.put(LayoutIds.activityDecorateDetail, 2);
        localIds.put(LayoutIds.activityDecorateList, 3);
        localIds.put(LayoutIds.activityDoorOpen, 4);
        localIds.put(LayoutIds.activityGoodsLicence, 5);
        localIds.put(LayoutIds.activityLicenceDetail, 6);
        localIds.put(LayoutIds.activityRequestLicence, 7);
        localIds.put(LayoutIds.activityVisitorBlackList, 8);
        localIds.put(LayoutIds.activityVisitorInvite2, 9);
        localIds.put(LayoutIds.activityVisitorInviteDetail, 10);
        localIds.put(LayoutIds.activityVisitorRecord, 11);
        localIds.put(LayoutIds.cardActivityViewModel, 12);
        localIds.put(LayoutIds.cardMallGoodsLayout, 13);
        localIds.put(LayoutIds.cardMallGoodsSmallHomeLayout, 14);
        localIds.put(LayoutIds.cardMallGoodsSmallLayout, 15);
        localIds.put(LayoutIds.cardMallHeaderLayout, 16);
        localIds.put(LayoutIds.fragmentMall, 17);
        localIds.put(LayoutIds.includeElevatorAccess, 18);
        localIds.put(LayoutIds.itemAnnouncementLayout, 19);
        localIds.put(LayoutIds.itemGoodsLicenceLayout, 20);
        localIds.put(LayoutIds.itemLicenceDetailLayout, 21);
        localIds.put(LayoutIds.layoutItemBlueToothInvite, 22);
        localIds.put(LayoutIds.layoutItemInviteHistoryCustomer, 23);
        localIds.put(LayoutIds.viewGoodsCountLayout, 24);
        localIds.put(LayoutIds.viewLicenceBottomLayout, 25);
        localIds.put(LayoutIds.viewLicenceDetailLayout, 26);
        // The last index, 27, equals both the initial capacity given above and the highest case in
        // the switch; the capacity is only a sizing hint, so more entries would still fit.
        localIds.put(LayoutIds.viewLicenceStatusLayout, 27);
    }

    /**
     * Returns a new list on each call, holding the data binding library's base adapters mapper and
     * seven mappers from other library modules, eight in all, which matches the capacity given to
     * the ArrayList. The framework can consult these for layouts and ids this mapper does not
     * know.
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

    /**
     * Builds the binding for one root view. The layout id is turned into a local index, and an id
     * from another module gives 0 and falls through to null. A known id with an untagged view
     * throws RuntimeException, and a tag that is not the exact string for that layout throws
     * IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, the id in LayoutIds.activityDoorOpen gives 4, while any id never put into
        // localIds gives the default 0.
        int localizedLayoutId = localIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read before the switch, so a missing tag fails the same way for every
            // layout of this module.
            final Object tag = view.getTag();
            if(tag == null) {
                // Both overloads throw this same RuntimeException for a missing tag, while a
                // present but wrong tag throws IllegalArgumentException only in this single-view
                // overload.
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares with equals against one literal tag, so the check is exact and
            // case-sensitive. For index 4, the tag "layout/activity_door_open_0" yields a
            // DoorOpenBinding, and any other string, such as the tag of a different layout,
            // throws.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_add_open_invite_0".equals(tag)) {
                        return new AddOpenInviteBindingImpl(component, view);
                    }
                    // The message names the expected layout and includes the tag actually
                    // received, so a view inflated from another layout shows up in the exception
                    // text.
                    throw new IllegalArgumentException("The tag for activity_add_open_invite is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_decorate_detail_0".equals(tag)) {
                        return new DecorateDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_decorate_detail is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/activity_decorate_list_0".equals(tag)) {
                        return new DecorateListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_decorate_list is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_door_open_0".equals(tag)) {
                        return new DoorOpenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_door_open is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_goods_licence_0".equals(tag)) {
                        return new GoodsLicenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_goods_licence is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_licence_detail_0".equals(tag)) {
                        return new ActivityLicenceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_licence_detail is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/activity_request_licence_0".equals(tag)) {
                        return new RequestLicenceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_request_licence is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/activity_visitor_black_list_0".equals(tag)) {
                        return new VisitorBlackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitor_black_list is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/activity_visitor_invite2_0".equals(tag)) {
                        return new ActivityVisitorInvite2Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitor_invite2 is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/activity_visitor_invite_detail_0".equals(tag)) {
                        return new VisitorInviteDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitor_invite_detail is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/activity_visitor_record_0".equals(tag)) {
                        return new VisitorRecordActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_visitor_record is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/card_activity_view_model_0".equals(tag)) {
                        return new ActivityCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_activity_view_model is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/card_mall_goods_layout_0".equals(tag)) {
                        return new CardMallGoodsLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_mall_goods_layout is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/card_mall_goods_small_home_layout_0".equals(tag)) {
                        return new CardMallGoodsSmallHomeLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_mall_goods_small_home_layout is invalid. Received: " + tag);
                }
                // The binding class is fixed per case and does not follow the layout name. This
                // layout yields an ImageTextBinding, and the card_mall_header_layout case below
                // yields a StatusBindingImpl, so find a layout's binding by its case, not by its
                // class name.
                case  15: {
                    if ("layout/card_mall_goods_small_layout_0".equals(tag)) {
                        return new ImageTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_mall_goods_small_layout is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/card_mall_header_layout_0".equals(tag)) {
                        return new StatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_mall_header_layout is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_mall_0".equals(tag)) {
                        return new MallHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/include_elevator_access_0".equals(tag)) {
                        return new IncludeElevatorAccessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_elevator_access is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/item_announcement_layout_0".equals(tag)) {
                        return new MessageInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_announcement_layout is invalid. Received: " + tag);
                }
                // In the same way, item_goods_licence_layout yields LicenceDetailBindingImpl here,
                // while item_licence_detail_layout in the next case yields GoodsInfoBinding.
                case  20: {
                    if ("layout/item_goods_licence_layout_0".equals(tag)) {
                        return new LicenceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_licence_layout is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/item_licence_detail_layout_0".equals(tag)) {
                        return new GoodsInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_licence_detail_layout is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/layout_item_blue_tooth_invite_0".equals(tag)) {
                        return new SimpleTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_blue_tooth_invite is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/layout_item_invite_history_customer_0".equals(tag)) {
                        return new LayoutItemInviteHistoryCustomerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_invite_history_customer is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/view_goods_count_layout_0".equals(tag)) {
                        return new ViewGoodsCountLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_goods_count_layout is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/view_licence_bottom_layout_0".equals(tag)) {
                        return new LicenceBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_licence_bottom_layout is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/view_licence_detail_layout_0".equals(tag)) {
                        return new ViewLicenceDetailLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_licence_detail_layout is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/view_licence_status_layout_0".equals(tag)) {
                        return new LicenceStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_licence_status_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the local index is not one of the 27 cases, since every case inside
        // the switch either returns or throws; returning null lets the framework try the
        // dependency mappers.
        return null;
    }

    /**
     * Serves layouts whose binding spans several root views. This module builds no such binding,
     * so every path returns null, except that a known layout id whose first view has no tag throws
     * RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, which also keeps views[0] below
        // from indexing past the end.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = localIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not read.
            final Object tag = views[0].getTag();
            // The tag is fetched only for this null check, and its value is not compared against
            // any layout tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout of this module binds to multiple root views.
        return null;
    }

    /**
     * Turns a layout tag back into its layout resource id, the reverse of the check in
     * getDataBinder. A null tag and any tag absent from LayoutTagMap both give 0. For example,
     * "layout/fragment_mall_0" gives LayoutIds.fragmentMall, while "layout/fragment_mall_1" gives
     * 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.tagToId.get(tag);
        // The null check on the boxed value is needed, because unboxing a missing entry directly
        // would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Converts a binding id to its name. It returns null for an id that this mapper does not name,
     * so the data binding framework can ask the other mappers.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Every id, including 0 and negative values, returns null, since this mapper names no ids
        // itself.
        return null;
    }

    // Maps a layout tag to its layout resource id.
    public static class LayoutTagMap {
        /**
         * Keys are the exact tag strings compared in getDataBinder, and values are the same
         * LayoutIds used in localIds, with 27 pairs in each. A tag spelled differently in the two
         * places would be accepted by one and rejected by the other.
         */
        public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(27);

        static {
            // Static initialisation fills the map once, when the nested class is first
            // initialised, for example on the first getLayoutId call with a non-null tag.
            tagToId.put("layout/activity_add_open_invite_0", LayoutIds.activityAddOpenInvite);
            tagToId.put("layout/activity_decorate_detail_0", LayoutIds.activityDecorateDetail);
            tagToId.put("layout/activity_decorate_list_0", LayoutIds.activityDecorateList);
            tagToId.put("layout/activity_door_open_0", LayoutIds.activityDoorOpen);
            tagToId.put("layout/activity_goods_licence_0", LayoutIds.activityGoodsLicence);
            tagToId.put("layout/activity_licence_detail_0", LayoutIds.activityLicenceDetail);
            tagToId.put("layout/activity_request_licence_0", LayoutIds.activityRequestLicence);
            tagToId.put("layout/activity_visitor_black_list_0", LayoutIds.activityVisitorBlackList);
            tagToId.put("layout/activity_visitor_invite2_0", LayoutIds.activityVisitorInvite2);
            tagToId.put("layout/activity_visitor_invite_detail_0", LayoutIds.activityVisitorInviteDetail);
            tagToId.put("layout/activity_visitor_record_0", LayoutIds.activityVisitorRecord);
            tagToId.put("layout/card_activity_view_model_0", LayoutIds.cardActivityViewModel);
            tagToId.put("layout/card_mall_goods_layout_0", LayoutIds.cardMallGoodsLayout);
            tagToId.put("layout/card_mall_goods_small_home_layout_0", LayoutIds.cardMallGoodsSmallHomeLayout);
            tagToId.put("layout/card_mall_goods_small_layout_0", LayoutIds.cardMallGoodsSmallLayout);
            tagToId.put("layout/card_mall_header_layout_0", LayoutIds.cardMallHeaderLayout);
            tagToId.put("layout/fragment_mall_0", LayoutIds.fragmentMall);
            tagToId.put("layout/include_elevator_access_0", LayoutIds.includeElevatorAccess);
            tagToId.put("layout/item_announcement_layout_0", LayoutIds.itemAnnouncementLayout);
            tagToId.put("layout/item_goods_licence_layout_0", LayoutIds.itemGoodsLicenceLayout);
            tagToId.put("layout/item_licence_detail_layout_0", LayoutIds.itemLicenceDetailLayout);
            tagToId.put("layout/layout_item_blue_tooth_invite_0", LayoutIds.layoutItemBlueToothInvite);
            tagToId.put("layout/layout_item_invite_history_customer_0", LayoutIds.layoutItemInviteHistoryCustomer);
            tagToId.put("layout/view_goods_count_layout_0", LayoutIds.viewGoodsCountLayout);
            tagToId.put("layout/view_licence_bottom_layout_0", LayoutIds.viewLicenceBottomLayout);
            tagToId.put("layout/view_licence_detail_layout_0", LayoutIds.viewLicenceDetailLayout);
            tagToId.put("layout/view_licence_status_layout_0", LayoutIds.viewLicenceStatusLayout);
        }
    }
}
