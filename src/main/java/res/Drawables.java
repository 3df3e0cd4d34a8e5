package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Drawables {
    public static int icon_housekeeping = R.drawable.icon_housekeeping;
    public static int icon_clean_air = R.drawable.icon_clean_air;
    public static int icon_water = R.drawable.icon_water;
    public static int icon_babysitter = R.drawable.icon_babysitter;
    public static int placeholderCardBack = R.drawable.placeholder_card_back;
    public static int placeholderCardFront = R.drawable.placeholder_card_front;
    public static int placeholderFrontAlternate = R.drawable.placeholder_front_alternate;
    public static int placeholderFrontDefault = R.drawable.placeholder_front_default;
    public static int placeholderImage = R.drawable.placeholder_image;
}
