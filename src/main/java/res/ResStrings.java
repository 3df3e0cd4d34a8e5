package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int CHECK_CHOOSE_SERVICE = R.string.CHECK_CHOOSE_SERVICE;
    public static int authSuccessPrompt = R.string.authSuccessPrompt;
    public static int bindHouseButton = R.string.bindHouseButton;
    public static int bindHousePrompt = R.string.bindHousePrompt;
    public static int callPermissionDenied = R.string.callPermissionDenied;
    public static int cancel = R.string.cancel;
    public static int confirm = R.string.confirm;
    public static int defaultFooterText = R.string.defaultFooterText;
    public static int defaultTitleText = R.string.defaultTitleText;
    public static int firstCellHint = R.string.firstCellHint;
    public static int houseAuthPending = R.string.houseAuthPending;
    public static int houseSelectTitle = R.string.houseSelectTitle;
    public static int justNow = R.string.justNow;
    public static int lastCellHint = R.string.lastCellHint;
    public static int location_permission_desc = R.string.location_permission_desc;
    public static int minutesAgo = R.string.minutesAgo;
    public static int noHouseButton = R.string.noHouseButton;
    public static int noHousePrompt = R.string.noHousePrompt;
    public static int open_settings_dialog_button = R.string.open_settings_dialog_button;
    public static int saveImageFailed = R.string.saveImageFailed;
    public static int saveImageSuccess = R.string.saveImageSuccess;
    public static int title_selected = R.string.title_selected;
    public static int title_unselected = R.string.title_unselected;
    public static int today = R.string.today;
    public static int turn_on_gps_dialog_message = R.string.turn_on_gps_dialog_message;
    public static int turn_on_gps_dialog_title = R.string.turn_on_gps_dialog_title;
    public static int turn_something_on_btn = R.string.turn_something_on_btn;
    public static int yesterday = R.string.yesterday;
    public static int emptyDefault = R.string.empty_view_tip;
    public static int loginStatusTip = R.string.discovery_login_status_tip;
    public static int licence_pick_time = R.string.licence_pick_time;
    public static int title = R.string.dialog_title;
    public static int positive = R.string.dialog_positive;
    public static int submit_success = R.string.submit_success;
    public static int check_customer_name_success = R.string.check_customer_name_success;
    public static int check_customer_name_failed = R.string.check_customer_name_failed;
    public static int check_customer_name_fail_to_join = R.string.check_customer_name_fail_to_join;
    public static int know = R.string.know;
    public static int no_house_action = R.string.no_house_action;
    public static int house_status_tip = R.string.house_status_tip;
    public static int endDateBeforeStartDate = R.string.endDateBeforeStartDate;
    public static int privacy_policy = R.string.privacy_policy;
    public static int end_date_before_start = R.string.end_date_before_start;
    public static int permissionDialogTitle = R.string.permissionDialogTitle;
    public static int permissionDialogMessage = R.string.permissionDialogMessage;
    public static int goSettings = R.string.goSettings;
}
