package app.res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int item_string = R.layout.item_string;
    public static int item_type = R.layout.item_type;
    public static int itemMyBunk = R.layout.profile_item_my_bunk;
}
