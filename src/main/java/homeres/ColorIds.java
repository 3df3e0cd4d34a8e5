package homeres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorIds {
    public static int chipBackground = R.color.visitor_chip_background;
    public static int chipStroke = R.color.visitor_chip_stroke;
    public static int chipText = R.color.visitor_chip_text;
}
