package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int selectedDrawable = R.drawable.points_selected;
    public static int unselectedDrawable = R.drawable.points_unselected;
    public static int defaultIcon = R.drawable.community_single;
    public static int detailIcon = R.drawable.detail_arrow;
    public static int iconBack = R.drawable.detail_arrow;
    public static int clearIcon = R.drawable.ic_clear;
}
