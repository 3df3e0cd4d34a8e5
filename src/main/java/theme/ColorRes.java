package theme;

import com.belberio.evrotix.R;

/**
 * Colour resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int normal = R.color.door_text_normal;
    public static int offline = R.color.door_text_offline;
}
