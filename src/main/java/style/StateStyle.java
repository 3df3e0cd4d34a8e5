package style;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StateStyle {
    public static int active = R.color.activity_status_active;
    public static int pending = R.color.activity_status_pending;
    public static int inactive = R.color.activity_status_closed;
}
