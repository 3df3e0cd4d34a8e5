package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ActivityLayoutHost {
    public static int statusIconDefault = R.drawable.parking_status_default;
    public static int statusIconOne = R.drawable.parking_status_one;
    public static int statusIconSix = R.drawable.parking_status_six;
    public static int statusIconThree = R.drawable.parking_status_three;
}
