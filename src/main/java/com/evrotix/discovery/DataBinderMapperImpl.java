/*
 * Turns layout resource ids of this module into ViewDataBinding objects for Android data binding,
 * and maps layout tags back to layout ids. The static layoutIdByIndex table turns each of 23
 * LayoutIds values into a local index from 1 to 23. getDataBinder switches on that index, checks
 * the root view's tag and builds the binding class paired with it. LayoutTagIds holds the reverse
 * path, from tag text to the same LayoutIds value, and getLayoutId reads it. Both tables are
 * filled in static initializers from LayoutIds fields, so they hold whatever those fields contain
 * when each class first loads. collectDependencies lists the mappers of other libraries for
 * layouts this one does not answer.
 */
package com.evrotix.discovery;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.discovery.binding.CategoryTabsBindingImpl;
import app.discovery.binding.CommentCardBinding;
import app.discovery.binding.CountListBindingImpl;
import app.discovery.binding.FragmentDiscoveryBinding;
import app.discovery.binding.FragmentRecommendBinding;
import app.discovery.binding.PostDetailBinding;
import app.discovery.binding.PostItemBindingImpl;
import app.discovery.binding.ItemPostLayoutBindingImpl;
import app.discovery.binding.CardPostGridBindingImpl;
import app.discovery.binding.PostStatusBindingImpl;
import app.discovery.binding.PostTextBindingImpl;
import app.discovery.binding.PublishBindingImpl;
import app.discovery.binding.TagCheckBinding;
import app.discovery.binding.TextBindingImpl;
import app.discovery.binding.TextIconBindingImpl;
import app.discovery.binding.TopicAvatarBinding;
import app.discovery.binding.TopicCardBindingImpl;
import app.discovery.binding.TopicAvatarBindingImpl;
import app.discovery.binding.TopicCardLargeBinding;
import app.discovery.binding.TopicCardSmallBinding;
import app.discovery.binding.TopicDetailBindingImpl;
import app.discovery.binding.TopicSearchBindingImpl;
import app.discovery.binding.BooleanTextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id and valued by the case index that getDataBinder switches on. The
     * capacity of 23 matches the 23 puts below. SparseIntArray.get returns 0 for a key that was
     * never put, and 0 is never stored as an index, so a result of 0 means the layout is not
     * handled here.
     */
    public static final SparseIntArray layoutIdByIndex = new SparseIntArray(23);

    static {
        // Indexes must stay in step with the case labels in getDataBinder. If one side is
        // renumbered without the other, the wrong class is built or the tag check throws. If two
        // of these LayoutIds fields held the same value, the later put would overwrite the earlier
        // one, and the first layout's case could no longer be reached.
        layoutIdByIndex.put(LayoutIds.activityDetailLayout, 1);
        layoutIdByIndex.put(LayoutIds.activityPublishLayout, 2);
        layoutIdByIndex.put(LayoutIds.activityTopicDetailLayout, 3);
        layoutIdByIndex.put(LayoutIds.activityTopicSearchLayout, 4);
        layoutIdByIndex.put(LayoutIds.cardPostGridLayout, 5);
        layoutIdByIndex.put(LayoutIds.cardTagViewModelLayout, 6);
        layoutIdByIndex.put(LayoutIds.cardTopicHeaderViewModelLayout, 7);
        layoutIdByIndex.put(LayoutIds.cardTopicSearchViewModelLayout, 8);
        layoutIdByIndex.put(LayoutIds.cardTopicViewModelLayout, 9);
        layoutIdByIndex.put(LayoutIds.dialogBottomMenuLayout, 10);
        layoutIdByIndex.put(LayoutIds.fragmentCategoryLayout, 11);
        layoutIdByIndex.put(LayoutIds.fragmentDiscoveryLayout, 12);
        layoutIdByIndex.put(LayoutIds.fragmentRecommendLayout, 13);
        layoutIdByIndex.put(LayoutIds.itemCommentLayout, 14);
        layoutIdByIndex.put(LayoutIds.itemDetailHeaderLayout, 15);
        layoutIdByIndex.put(LayoutIds.itemHeaderLayout, 16);
        layoutIdByIndex.put(LayoutIds.itemPostImageLayout, 17);
        layoutIdByIndex.put(LayoutIds.itemPostLayoutLayout, 18);
        layoutIdByIndex.put(LayoutIds.itemPromptLayout, 19);
        layoutIdByIndex.put(LayoutIds.itemStatusLayout, 20);
        layoutIdByIndex.put(LayoutIds.viewCommentAvatarLayout, 21);
        layoutIdByIndex.put(LayoutIds.viewPostButtonLayout, 22);
        layoutIdByIndex.put(LayoutIds.viewPostImageContainerLayout, 23);
    }

    /**
     * Builds a new list and new mapper instances on every call. The framework consults these
     * mappers for layout ids and tags that this class answers with null or 0.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 equals the eight adds below: one mapper from the androidx data binding
        // base adapters and seven from other library packages.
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
     * Looks up the local index, then validates the root view's tag before choosing a binding
     * class. Returns null when the layout id is not registered here. Throws when the id is
     * registered but the view's tag is missing or different, so a view whose tag does not belong
     * to the layout id fails instead of being bound.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, LayoutIds.cardPostGridLayout yields 5, while LayoutIds.itemCardLayout,
        // which the static block never puts, yields 0 and skips straight to return null.
        int localizedLayoutId = layoutIdByIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // A null tag is an error here, not an unknown layout, so callers get an exception even
            // though the layout id itself is registered.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, compared with equals, so a tag that is not
            // a String with that exact text fails. The binding class follows the layout name in
            // the tag, not the class name. For example, card_post_grid yields CardPostGridBindingImpl and
            // item_post_image yields TopicCardBindingImpl.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_detail_0".equals(tag)) {
                        return new PostDetailBinding(component, view);
                    }
                    // Reached for a tag of any other text or type. The message carries the
                    // received tag so the mismatch can be seen in the log.
                    throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_publish_0".equals(tag)) {
                        return new PublishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_topic_detail_0".equals(tag)) {
                        return new TopicDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_topic_search_0".equals(tag)) {
                        return new TopicSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topic_search is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/card_post_grid_0".equals(tag)) {
                        return new CardPostGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_post_grid is invalid. Received: " + tag);
                }
                // LayoutIds.tagCard holds the same id as cardTagViewModelLayout, so a lookup with
                // tagCard also lands on index 6 and TagCheckBinding.
                case  6: {
                    if("layout/card_tag_view_model_0".equals(tag)) {
                        return new TagCheckBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_tag_view_model is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/card_topic_header_view_model_0".equals(tag)) {
                        return new TopicCardLargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_topic_header_view_model is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/card_topic_search_view_model_0".equals(tag)) {
                        return new TopicCardSmallBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_topic_search_view_model is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/card_topic_view_model_0".equals(tag)) {
                        return new TopicAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_topic_view_model is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/dialog_bottom_menu_0".equals(tag)) {
                        return new BooleanTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_menu is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_category_0".equals(tag)) {
                        return new CategoryTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_discovery_0".equals(tag)) {
                        return new FragmentDiscoveryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_recommend_0".equals(tag)) {
                        return new FragmentRecommendBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/item_comment_0".equals(tag)) {
                        return new CommentCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/item_detail_header_0".equals(tag)) {
                        return new PostItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_detail_header is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/item_header_0".equals(tag)) {
                        return new TextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/item_post_image_0".equals(tag)) {
                        return new TopicCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_post_image is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/item_post_layout_0".equals(tag)) {
                        return new ItemPostLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_post_layout is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/item_prompt_0".equals(tag)) {
                        return new PostTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_prompt is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/item_status_0".equals(tag)) {
                        return new PostStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_status is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/view_comment_avatar_0".equals(tag)) {
                        return new TopicAvatarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_comment_avatar is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/view_post_button_0".equals(tag)) {
                        return new TextIconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_post_button is invalid. Received: " + tag);
                }
                // This is the last index. Adding a layout needs a new put in the static block, a
                // new case here and a new entry in LayoutTagIds; the capacities of 23 are only
                // sizing hints.
                case  23: {
                    if("layout/view_post_image_container_0".equals(tag)) {
                        return new CountListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_post_image_container is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the index is 0, because every case from 1 to 23 either returns or
        // throws. A null result lets the framework try the dependency mappers.
        return null;
    }

    /**
     * Variant for a binding built over several root views, with the tag taken from views[0].
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below always has an
        // element to read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // This switch has no cases. A registered layout whose first view has a tag therefore
            // ends in return null, while one whose first view has no tag throws first.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Converts tag text to a layout id through LayoutTagIds, returning 0 for a null tag or any
     * text not in the map. For example, "layout/item_status_0" gives LayoutIds.itemStatusLayout,
     * while "layout/item_status_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // A missing key yields a null Integer, so the value is unboxed only after the null check.
        Integer tmpVal = LayoutTagIds.layoutIdByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Converts a binding id to its name. It returns null for an id that this mapper does not name,
     * so the data binding framework can ask the other mappers.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // This mapper names no id, so every input, including 0 and negative values, returns null.
        return null;
    }

    /**
     * A separate nested class, so its map is built on first access to LayoutTagIds, which
     * getLayoutId triggers, and not when the outer class loads.
     */
    public static class LayoutTagIds {
        /**
         * Filled in the static block and read by getLayoutId. Its keys must match, character for
         * character, the strings that getDataBinder compares tags against; otherwise the two
         * methods disagree about a layout.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(23);
        static {
            // Each key has the form layout/<layout name>_0 and each value is the LayoutIds field
            // registered for that name in layoutIdByIndex. A tag resolved here therefore leads
            // getDataBinder to the case that accepts the same tag.
            layoutIdByTag.put("layout/activity_detail_0", LayoutIds.activityDetailLayout);
            layoutIdByTag.put("layout/activity_publish_0", LayoutIds.activityPublishLayout);
            layoutIdByTag.put("layout/activity_topic_detail_0", LayoutIds.activityTopicDetailLayout);
            layoutIdByTag.put("layout/activity_topic_search_0", LayoutIds.activityTopicSearchLayout);
            layoutIdByTag.put("layout/card_post_grid_0", LayoutIds.cardPostGridLayout);
            layoutIdByTag.put("layout/card_tag_view_model_0", LayoutIds.cardTagViewModelLayout);
            layoutIdByTag.put("layout/card_topic_header_view_model_0", LayoutIds.cardTopicHeaderViewModelLayout);
            layoutIdByTag.put("layout/card_topic_search_view_model_0", LayoutIds.cardTopicSearchViewModelLayout);
            layoutIdByTag.put("layout/card_topic_view_model_0", LayoutIds.cardTopicViewModelLayout);
            layoutIdByTag.put("layout/dialog_bottom_menu_0", LayoutIds.dialogBottomMenuLayout);
            layoutIdByTag.put("layout/fragment_category_0", LayoutIds.fragmentCategoryLayout);
            layoutIdByTag.put("layout/fragment_discovery_0", LayoutIds.fragmentDiscoveryLayout);
            layoutIdByTag.put("layout/fragment_recommend_0", LayoutIds.fragmentRecommendLayout);
            layoutIdByTag.put("layout/item_comment_0", LayoutIds.itemCommentLayout);
            layoutIdByTag.put("layout/item_detail_header_0", LayoutIds.itemDetailHeaderLayout);
            layoutIdByTag.put("layout/item_header_0", LayoutIds.itemHeaderLayout);
            layoutIdByTag.put("layout/item_post_image_0", LayoutIds.itemPostImageLayout);
            layoutIdByTag.put("layout/item_post_layout_0", LayoutIds.itemPostLayoutLayout);
            layoutIdByTag.put("layout/item_prompt_0", LayoutIds.itemPromptLayout);
            layoutIdByTag.put("layout/item_status_0", LayoutIds.itemStatusLayout);
            layoutIdByTag.put("layout/view_comment_avatar_0", LayoutIds.viewCommentAvatarLayout);
            layoutIdByTag.put("layout/view_post_button_0", LayoutIds.viewPostButtonLayout);
            layoutIdByTag.put("layout/view_post_image_container_0", LayoutIds.viewPostImageContainerLayout);
        }
    }
}
