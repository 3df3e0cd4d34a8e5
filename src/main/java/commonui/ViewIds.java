package commonui;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ViewIds {
    public static int loadingText = R.id.loadingText;
    public static int toastIcon = R.id.toastIcon;
    public static int toastText = R.id.toastText;
}
