package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int bg_avatar = R.drawable.bg_avatar;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_share_default = R.drawable.ic_share_default;
}
