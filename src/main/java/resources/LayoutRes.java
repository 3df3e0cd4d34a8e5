package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutRes {
    public static int cardToolbar = R.layout.parking_card_toolbar;
    public static int parkingHome = R.layout.parking_activity_home;
    public static int parkingLicence = R.layout.parking_licence_add;
}
