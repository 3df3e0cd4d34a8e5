package sc;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int emptyTop = R.drawable.empty_top;
    public static int emptyBottom = R.drawable.empty_bottom;
    public static int placeholder = R.drawable.placeholder;
}
