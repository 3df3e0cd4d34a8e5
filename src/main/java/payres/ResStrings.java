package payres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int payCancelled = R.string.parking_payCancelled;
}
