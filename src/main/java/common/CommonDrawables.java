package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CommonDrawables {
    public static int ic_community_switch = R.drawable.ic_community_switch;
    public static int noPenaltyDrawable = R.drawable.no_penalty_drawable;
    public static int penaltyDrawable = R.drawable.penalty_drawable;
    public static int selectedIcon = R.drawable.selected_icon;
    public static int tag_background = R.drawable.tag_background;
    public static int unselectedIcon = R.drawable.unselected_icon;
}
