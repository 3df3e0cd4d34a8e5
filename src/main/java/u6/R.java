package u6;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class color {
        public static int licence_status_valid = com.belberio.evrotix.R.color.licence_status_valid;
    }
}
