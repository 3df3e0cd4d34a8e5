package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int invalidHint = R.color.gray5;
    public static int validHint = R.color.textHighlight;
    public static int highlightText = R.color.parking_textHighlight;
    public static int normalText = R.color.parking_textNormal;
}
