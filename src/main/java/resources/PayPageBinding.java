package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class PayPageBinding {
    public static int cancel = R.string.parking_cancel;
    public static int confirm = R.string.parking_confirm;
    public static int unbindMessage = R.string.parking_unbindMessage;
    public static int unbindSuccess = R.string.parking_unbindSuccess;
    public static int unbindTitle = R.string.parking_unbindTitle;
}
