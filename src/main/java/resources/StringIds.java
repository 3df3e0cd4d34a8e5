package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int titleCommunityItem = R.string.titleCommunityItem;
    public static int titleBuildingItem = R.string.titleBuildingItem;
    public static int titleHouseItem = R.string.titleHouseItem;
    public static int notice_dialog_confirm = R.string.door_open_notice_confirm;
    public static int page_status_text_one = R.string.door_open_status_house;
    public static int page_status_text_three = R.string.door_open_status_pending;
    public static int page_status_text_default = R.string.door_open_status_default;
    public static int page_title_one = R.string.door_open_page_title_house;
    public static int page_title_default = R.string.door_open_page_title_default;
    public static int bt_scan_open_timeout_appeal = R.string.door_open_bt_timeout;
    public static int bt_error = R.string.door_open_bt_error;
    public static int tipCannotDeleteCommunity = R.string.tipCannotDeleteCommunity;
    public static int emptyCommunityList = R.string.emptyCommunityList;
    public static int deleteSuccess = R.string.visitor_delete_success;
    public static int inviteDialogTitle = R.string.visitor_black_add_title;
    public static int inviteDialogMessage = R.string.visitor_black_add_message;
    public static int tipText = R.string.visitor_black_tip;
    public static int blacklistAddSuccess = R.string.visitor_black_added;
    public static int visitorRecordTip = R.string.visitor_record_tip;
    public static int visitorStatusActive = R.string.visitor_status_active;
    public static int visitorStatusInactive = R.string.visitor_status_inactive;
}
