package colors;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class color {
        public static int A7 = com.belberio.evrotix.R.color.parking_A7;
        public static int G7 = com.belberio.evrotix.R.color.parking_G7;
        public static int Y7 = com.belberio.evrotix.R.color.parking_Y7;
        public static int y4 = com.belberio.evrotix.R.color.parking_y4;
    }
}
