package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int privacyProtocols = R.string.privacyProtocols;
    public static int sdkProtocols = R.string.sdkProtocols;
    public static int sdk_login_disclaimer = R.string.sdk_login_disclaimer;
    public static int sys_network_not_available = R.string.sys_network_not_available;
    public static int networkUnavailable = R.string.networkUnavailable;
    public static int create_success = R.string.create_success;
    public static int monday = R.string.visitor_monday;
    public static int tuesday = R.string.visitor_tuesday;
    public static int wednesday = R.string.visitor_wednesday;
    public static int thursday = R.string.visitor_thursday;
    public static int friday = R.string.visitor_friday;
    public static int saturday = R.string.visitor_saturday;
    public static int sunday = R.string.visitor_sunday;
    public static int scheduleInvalidError = R.string.visitor_schedule_invalid;
    public static int timeDuplicateError = R.string.visitor_schedule_duplicate;
    public static int selectVisitDate = R.string.visitor_pick_visit_date;
    public static int selectVisitTime = R.string.visitor_pick_time;
    public static int visitTimeHint = R.string.visitor_time_hint;
}
