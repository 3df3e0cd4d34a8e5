package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int disabled_elevation = R.dimen.disabled_elevation;
    public static int enabled_elevation = R.dimen.enabled_elevation;
    public static int scanLineRange = R.dimen.scanLineRange;
    public static int sheetPaddingBottom = R.dimen.sheetPaddingBottom;
    public static int sheetPaddingHorizontal = R.dimen.sheetPaddingHorizontal;
    public static int sheetPaddingTop = R.dimen.sheetPaddingTop;
    public static int home_item_bottom_space = R.dimen.home_item_bottom_space;
    public static int floating_banner_offset = R.dimen.floating_banner_offset;
    public static int avatar_size = R.dimen.avatarSize;
    public static int avatarSize = R.dimen.avatarSize;
    public static int otherInviteSpacing = R.dimen.visitor_other_invite_spacing;
    public static int defaultSpacing = R.dimen.visitor_default_spacing;
    public static int likeButtonSize = R.dimen.likeButtonSize;
    public static int likeSize = R.dimen.likeSize;
}
