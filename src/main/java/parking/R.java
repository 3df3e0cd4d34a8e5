package parking;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class id {
        public static int tv_delete = com.belberio.evrotix.R.id.tv_delete;
        public static int tv_renew_parking_licence = com.belberio.evrotix.R.id.tv_renew_parking_licence;
    }
}
