package parkingres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutRes {
    public static int verify_code = R.layout.parking_verify_code;
}
