package colors;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int VERIFY_DD5957 = R.color.VERIFY_DD5957;
    public static int VERIFY_F2 = R.color.VERIFY_F2;
    public static int color_DD5957 = R.color.color_DD5957;
    public static int color_FFADA7 = R.color.color_FFADA7;
    public static int enabled_background = R.color.enabled_background;
    public static int transparent = R.color.transparent;
}
