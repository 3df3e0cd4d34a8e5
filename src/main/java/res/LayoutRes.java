package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutRes {
    public static int ITEM_RECORD_PAYMENT = R.layout.parking_item_record;
    public static int parkingCard = R.layout.parking_card;
    public static int parkingHome = R.layout.parking_home_menu;
    public static int singleText = R.layout.parking_card_title;
    public static int verificationCode = R.layout.parking_verification_code;
}
