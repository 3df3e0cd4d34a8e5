package resource;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class dimen {
    }

    public static final class id {
    }

    public static final class string {
        public static int common_no_storage_permission_needed = com.belberio.evrotix.R.string.common_no_storage_permission_needed;
    }
}
