package parking;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutRes {
    public static int itemParkingCard = R.layout.parking_card;
    public static int itemParkingCash = R.layout.parking_item_cash;
    public static int itemParkingLicence = R.layout.parking_item_licence;
    public static int itemParkingSection = R.layout.parking_card_title;
}
