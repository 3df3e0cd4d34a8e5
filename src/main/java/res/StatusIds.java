package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StatusIds {
    public static int pending = R.color.activity_status_pending;
    public static int active = R.color.activity_status_active;
    public static int closed = R.color.activity_status_closed;
    public static int soldOut = R.color.activity_status_sold_out;
}
