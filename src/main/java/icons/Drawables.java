package icons;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Drawables {
    public static int navigationIcon = R.drawable.navigation_icon;
}
