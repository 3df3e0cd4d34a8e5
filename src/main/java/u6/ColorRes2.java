package u6;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int backOpaque = R.drawable.icon_back;
    public static int backTransparent = R.drawable.icon_back_white;
}
