package baseres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int ip_2 = R.dimen.parking_ip_2;
    public static int ip_3 = R.dimen.parking_ip_3;
    public static int ip_10 = R.dimen.parking_ip_10;
}
