package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StateViewIds {
    public static int STATE_ICON = R.drawable.parking_empty_state;
}
