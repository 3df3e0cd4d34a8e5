package strings;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class string {
        public static int obtain_verification_code = com.belberio.evrotix.R.string.parking_obtain_verification_code;
        public static int vehicle_card_verification_related_mobile_phone_number = com.belberio.evrotix.R.string.parking_vehicle_card_verification_related_mobile_phone_number;
    }
}
