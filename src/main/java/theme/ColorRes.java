package theme;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int separator = R.color.parking_separator;
    public static int statusPrimary = R.color.parking_statusPrimary;
    public static int statusWarning = R.color.parking_statusWarning;
    public static int textButtonAlt = R.color.parking_textButtonAlt;
    public static int textDefault = R.color.parking_textDefault;
    public static int textHighlight = R.color.parking_textHighlight;
    public static int textHint = R.color.parking_textHint;
    public static int textHintAlt = R.color.parking_textHintAlt;
    public static int textNormal = R.color.parking_textNormal;
    public static int textPlate = R.color.parking_textPlate;
    public static int normal = R.color.door_text_normal;
    public static int offline = R.color.door_text_offline;
    public static int statusActive = R.color.visitor_status_active;
    public static int statusInactive = R.color.visitor_status_inactive;
}
