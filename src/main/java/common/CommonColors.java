package common;

import com.belberio.evrotix.R;

/**
 * Colour ids under the names the callers use; each value is the app's R id.
 */
public final class CommonColors {
    public static int panel_background = R.color.door_panel_background;
    public static int text_highlight = R.color.door_text_highlight;
    public static int text_normal = R.color.door_text_normal;
}
