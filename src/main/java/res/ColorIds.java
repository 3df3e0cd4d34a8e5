package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorIds {
    public static int actionList = R.array.actionList;
    public static int allChoices = R.array.allChoices;
    public static int disabled_background = R.color.disabled_background;
    public static int imageChoices = R.array.imageChoices;
    public static int otherChoices = R.array.otherChoices;
    public static int privacy_link = R.color.privacy_link;
    public static int color_active = R.color.door_active;
    public static int color_inactive = R.color.door_inactive;
    public static int link_highlight = R.color.link_highlight;
}
