package home;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int licence_list_header = R.string.licence_list_header;
    public static int no_house_dialog_title = R.string.no_house_dialog_title;
    public static int no_available_house_tip = R.string.no_available_house_tip;
    public static int no_current_house_tip = R.string.no_current_house_tip;
}
