package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CommonDrawables {
    public static int selectedIcon = R.drawable.points_selected;
    public static int unselectedIcon = R.drawable.points_unselected;
    public static int ic_community_switch = R.drawable.community_switch;
    public static int penaltyDrawable = R.drawable.detail_arrow;
    public static int noPenaltyDrawable = R.drawable.payment_no_detail;
}
