package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CommonColors {
    public static int sideBarText = R.color.sideBarText;
    public static int sideBarSelectedText = R.color.sideBarSelectedText;
}
