package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int textDefault = R.color.textDefault;
    public static int textDisabled = R.color.textDisabled;
    public static int textHighlight = R.color.textHighlight;
}
