package baseres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int color_dedede = R.color.parking_code_filled;
    public static int white = R.color.parking_white;
}
