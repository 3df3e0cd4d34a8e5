package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int no_house_dialog_message = R.string.no_house_dialog_message;
    public static int dialog_negative = R.string.licence_dialog_negative;
    public static int dialog_positive = R.string.licence_dialog_positive;
    public static int collapse = R.string.licence_collapse;
    public static int expand = R.string.licence_expand;
    public static int inviteVisitor = R.string.visitor_black_from_visitors;
    public static int addBlacklist = R.string.visitor_black_manual;
}
