package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int titleCommunityItem = R.string.titleCommunityItem;
    public static int titleBuildingItem = R.string.titleBuildingItem;
    public static int titleHouseItem = R.string.titleHouseItem;
}
