package u6;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int share_default_thumb = R.drawable.share_default_thumb;
    public static int pointsHighlight = R.color.pointsHighlight;
    public static int tabBackgroundOn = R.color.tabBackgroundOn;
    public static int tabBackgroundOff = R.color.tabBackgroundOff;
}
