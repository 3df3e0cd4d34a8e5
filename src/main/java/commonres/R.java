package commonres;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class color {
        public static int color_primary = com.belberio.evrotix.R.color.visitor_primary;
    }
}
