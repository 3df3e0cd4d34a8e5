package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int bgSwitchButton = R.drawable.bg_switch_button;
    public static int defaultAvatar = R.drawable.default_avatar;
    public static int default_icon = R.color.default_icon;
    public static int shareDefault = R.color.shareDefault;
}
