package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StyleRes {
    public static int bottomSheetDialog = R.style.AppBottomDialogTheme;
    public static int bottomSheetDialogTheme = R.style.AppBottomDialogTheme;
    public static int dialogAnimation = R.style.AppDialogAnimation;
    public static int sharePanelTheme = R.style.AppBottomDialogTheme;
}
