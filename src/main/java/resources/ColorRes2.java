package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int multiSelected = R.color.multiSelected;
    public static int multiUnselected = R.color.multiUnselected;
    public static int singleSelected = R.color.singleSelected;
    public static int singleUnselected = R.color.singleUnselected;
    public static int stateEmpty = R.color.stateEmpty;
    public static int stateHouseAuth = R.color.stateHouseAuth;
    public static int stateHouseAuthNeed = R.color.stateHouseAuthNeed;
    public static int stateNetworkError = R.color.stateNetworkError;
    public static int stateUserAuth = R.color.stateUserAuth;
}
