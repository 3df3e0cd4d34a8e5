package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorIds {
    public static int actionList = R.color.actionList;
    public static int allChoices = R.color.allChoices;
    public static int color_active = R.color.color_active;
    public static int color_inactive = R.color.color_inactive;
    public static int disabled_background = R.color.disabled_background;
    public static int imageChoices = R.color.imageChoices;
    public static int link_highlight = R.color.link_highlight;
    public static int otherChoices = R.color.otherChoices;
    public static int privacy_link = R.color.privacy_link;
}
