package parking;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableRes {
    public static int cashItemSelectedBackground = R.drawable.parking_cash_item_selected;
}
