package app.util;

import com.belberio.evrotix.R;

/**
 * Dialog theme and window animation styles under the names the callers use; each value is the app's R id.
 */
public final class DialogResources {
    public static int dialogTheme = R.style.AppDialogTheme;
    public static int dialogAnimation = R.style.AppDialogAnimation;
    public static int bottomDialogTheme = R.style.AppBottomDialogTheme;
    public static int bottomDialogAnimation = R.style.AppBottomDialogAnimation;
}
