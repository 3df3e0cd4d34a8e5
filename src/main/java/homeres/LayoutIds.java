package homeres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int licence_card = R.layout.licence_card;
    public static int icon_text = R.layout.icon_text;
}
