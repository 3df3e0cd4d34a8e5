package sc;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class color {
        public static int licence_status_processing = com.belberio.evrotix.R.color.licence_status_processing;
        public static int licence_status_failed = com.belberio.evrotix.R.color.licence_status_failed;
    }

    public static final class drawable {
        public static int icon_person_alert = com.belberio.evrotix.R.drawable.icon_person_alert;
        public static int icon_error = com.belberio.evrotix.R.drawable.icon_error;
        public static int icon_correct = com.belberio.evrotix.R.drawable.icon_correct;
        public static int task_blue_bg = com.belberio.evrotix.R.drawable.task_blue_bg;
        public static int task_red_bg = com.belberio.evrotix.R.drawable.task_red_bg;
        public static int task_green_bg = com.belberio.evrotix.R.drawable.task_green_bg;
    }

    public static final class string {
        public static int service_licence_leave_reason_self_inhabitance = com.belberio.evrotix.R.string.service_licence_leave_reason_self_inhabitance;
        public static int service_licence_leave_reason_lease_or_sale = com.belberio.evrotix.R.string.service_licence_leave_reason_lease_or_sale;
        public static int service_licence_leave_reason_happy_move = com.belberio.evrotix.R.string.service_licence_leave_reason_happy_move;
        public static int service_licence_leave_reason_notSelfHome = com.belberio.evrotix.R.string.service_licence_leave_reason_notSelfHome;
    }
}
