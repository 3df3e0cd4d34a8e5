package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StateMessages {
    public static int AUTH_FAILED_HINT = R.string.parking_authFailedHint;
    public static int GO_HOUSE_AUTH = R.string.parking_goHouseAuth;
    public static int HOUSE_AUTH_HINT = R.string.parking_houseAuthHint;
}
