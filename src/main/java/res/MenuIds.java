package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class MenuIds {
    public static int visitorBlackList = R.menu.menu_visitor_black_list;
    public static int visitorRecord = R.menu.menu_visitor_record;
}
