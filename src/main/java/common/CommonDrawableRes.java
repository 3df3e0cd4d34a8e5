package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CommonDrawableRes {
    public static int itemBackground = R.drawable.parking_cash_item;
}
