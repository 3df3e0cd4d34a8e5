package commonres;

import com.belberio.evrotix.R;

/** Drawables of the house lists under the names their adapters read; each value is the app's R id. */
public final class ColorRes2 {
    public static int defaultAvatar = R.drawable.ic_header_avatar;
    public static int bgSwitchButton = R.drawable.community_switch;
    public static int emptyState = R.drawable.ic_state_empty;
}
