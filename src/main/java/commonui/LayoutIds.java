package commonui;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int dialogLoading = R.layout.dialog_loading;
    public static int toastLayout = R.layout.toast_layout;
}
