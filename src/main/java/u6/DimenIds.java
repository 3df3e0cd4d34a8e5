package u6;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int elevationOff = R.dimen.elevationOff;
    public static int elevationOn = R.dimen.elevationOn;
    public static int imageRadius = R.dimen.imageRadius;
    public static int space_8 = R.dimen.space_8;
}
