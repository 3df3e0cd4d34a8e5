package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ParkingStrings {
    public static int expireDayFormat = R.string.parking_paidExpireDayFormat;
}
