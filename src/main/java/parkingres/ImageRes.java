package parkingres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ImageRes {
    public static int emptyState = R.drawable.parking_empty_state;
}
