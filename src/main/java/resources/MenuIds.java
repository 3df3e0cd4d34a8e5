package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class MenuIds {
    public static int houseSearch = R.menu.house_search;
    public static int searchMenu = R.menu.community_search;
}
