package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int textName = R.id.textName;
    public static int textSubtitle = R.id.textSubtitle;
    public static int textValue = R.id.textValue;
    public static int viewDivider = R.id.viewDivider;
    public static int houseSearch = R.id.houseSearch;
    public static int btn_open = R.id.btn_open;
    public static int itemIconImage = R.id.itemIconImage;
    public static int itemLabelText = R.id.itemLabelText;
    public static int dragIndicator = R.id.dragIndicator;
}
