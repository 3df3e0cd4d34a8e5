package homeres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int chipCornerRadius = R.dimen.visitor_chip_corner;
    public static int chipMinHeight = R.dimen.visitor_chip_min_height;
    public static int chipStrokeWidth = R.dimen.visitor_chip_stroke;
}
