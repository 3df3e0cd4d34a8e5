package resource;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class dimen {
        public static int keyboard_scroll_offset = com.belberio.evrotix.R.dimen.keyboard_scroll_offset;
    }

    public static final class id {
        public static int btn_generate = com.belberio.evrotix.R.id.btn_generate;
        public static int iv_select_house = com.belberio.evrotix.R.id.iv_select_house;
        public static int layout_visit_date = com.belberio.evrotix.R.id.layout_visit_date;
    }

    public static final class string {
        public static int common_no_storage_permission_needed = com.belberio.evrotix.R.string.common_no_storage_permission_needed;
        public static int time_picker_submit = com.belberio.evrotix.R.string.time_picker_submit;
        public static int time_picker_title = com.belberio.evrotix.R.string.time_picker_title;
    }
}
