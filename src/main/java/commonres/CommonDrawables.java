package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class CommonDrawables {
    public static int sideBarIndicator = R.drawable.side_bar_indicator;
}
