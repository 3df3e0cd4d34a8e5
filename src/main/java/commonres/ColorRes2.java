package commonres;

import com.belberio.evrotix.R;

/** Drawables under the names their callers read (the house lists' adapters, the visitor detail's share card); each value is the app's R id. */
public final class ColorRes2 {
    public static int default_icon = R.drawable.mall_default_icon;
    public static int defaultAvatar = R.drawable.ic_header_avatar;
    public static int bgSwitchButton = R.drawable.community_switch;
    public static int emptyState = R.drawable.ic_state_empty;
    public static int shareDefault = R.drawable.visitor_share_card;
}
