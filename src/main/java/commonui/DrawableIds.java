package commonui;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int iconToastError = R.drawable.icon_toast_error;
    public static int iconToastSuccess = R.drawable.icon_toast_success;
}
