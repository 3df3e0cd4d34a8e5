package sc;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int layout_header_with_text2 = R.layout.card_mall_header_layout;
    public static int itemCommunityActivity = R.layout.item_community_activity;
    public static int itemServiceGuide = R.layout.item_service_guide;
    public static int itemServiceSubCard = R.layout.item_service_sub_card;
    public static int itemText = R.layout.item_text;
    public static int itemType = R.layout.item_type_name;
    public static int itemSelectOption = R.layout.item_select_option;
    public static int ownerBenefitCard = R.layout.banner_card;
    public static int layout_style_one = R.layout.layout_style_one;
    public static int layout_style_two = R.layout.layout_style_two;
    public static int layout_style_three = R.layout.layout_style_three;
}
