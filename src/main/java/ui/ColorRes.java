package ui;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int normalText = R.color.textDefault;
    public static int selectedText = R.color.textHighlight;
    public static int colorActive = R.color.textHighlight;
    public static int colorInactive = R.color.gray5;
}
