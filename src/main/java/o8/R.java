package o8;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class id {
        public static int md_date_picker = com.belberio.evrotix.R.id.md_date_picker;
        public static int md_dots_indicator = com.belberio.evrotix.R.id.md_dots_indicator;
        public static int md_time_picker = com.belberio.evrotix.R.id.md_time_picker;
        public static int md_view_pager = com.belberio.evrotix.R.id.md_view_pager;
    }
}
