package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int create_success = R.string.create_success;
    public static int friday = R.string.friday;
    public static int monday = R.string.monday;
    public static int networkUnavailable = R.string.networkUnavailable;
    public static int privacyProtocols = R.string.privacyProtocols;
    public static int saturday = R.string.saturday;
    public static int scheduleInvalidError = R.string.scheduleInvalidError;
    public static int sdkProtocols = R.string.sdkProtocols;
    public static int sdk_login_disclaimer = R.string.sdk_login_disclaimer;
    public static int selectVisitDate = R.string.selectVisitDate;
    public static int selectVisitTime = R.string.selectVisitTime;
    public static int sunday = R.string.sunday;
    public static int sys_network_not_available = R.string.sys_network_not_available;
    public static int thursday = R.string.thursday;
    public static int timeDuplicateError = R.string.timeDuplicateError;
    public static int tuesday = R.string.tuesday;
    public static int visitTimeHint = R.string.visitTimeHint;
    public static int wednesday = R.string.wednesday;
}
