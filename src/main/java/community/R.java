package community;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class layout {
        public static int activity_main = com.belberio.evrotix.R.layout.activity_main;
    }
}
