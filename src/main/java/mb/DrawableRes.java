package mb;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableRes {
    public static int bg_community_card = R.drawable.bg_community_card;
}
