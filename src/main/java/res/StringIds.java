package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int warming = R.string.activity_status_warming;
    public static int progress = R.string.activity_status_progress;
    public static int end = R.string.activity_status_end;
    public static int collecting = R.string.activity_status_collecting;
    public static int filtering = R.string.activity_status_filtering;
    public static int voting = R.string.activity_status_voting;
    public static int house_keeper_empty = R.string.house_keeper_empty;
    public static int external_chang_not_smart = R.string.external_chang_not_smart;
    public static int select_address_card_address_search_hint = R.string.select_address_card_address_search_hint;
    public static int unauthorizedText = R.string.door_open_unauthorized;
    public static int offlineText = R.string.door_open_offline;
    public static int btOpenTimeout = R.string.door_open_bt_timeout;
}
