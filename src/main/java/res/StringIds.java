package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int auth_confirm = R.string.auth_confirm;
    public static int auth_date_empty = R.string.auth_date_empty;
    public static int auth_date_picker_title = R.string.auth_date_picker_title;
    public static int auth_id_number_empty = R.string.auth_id_number_empty;
    public static int auth_name_empty = R.string.auth_name_empty;
    public static int auth_privacy_agreement = R.string.auth_privacy_agreement;
    public static int auth_select_date = R.string.auth_select_date;
    public static int auth_subtitle = R.string.auth_subtitle;
    public static int auth_title = R.string.auth_title;
    public static int auto_open_disabled = R.string.auto_open_disabled;
    public static int auto_open_enabled = R.string.auto_open_enabled;
    public static int auto_open_off = R.string.auto_open_off;
    public static int auto_open_on = R.string.auto_open_on;
    public static int btOpenTimeout = R.string.btOpenTimeout;
    public static int cancelInviteTitle = R.string.cancelInviteTitle;
    public static int cityDefault = R.string.cityDefault;
    public static int collecting = R.string.collecting;
    public static int decorate_status_default = R.string.decorate_status_default;
    public static int dialogTitle = R.string.dialogTitle;
    public static int discovered = R.string.discovered;
    public static int discovering = R.string.discovering;
    public static int edit_order = R.string.edit_order;
    public static int elevator_loading = R.string.elevator_loading;
    public static int elevator_open_door = R.string.elevator_open_door;
    public static int emptyText = R.string.emptyText;
    public static int end = R.string.end;
    public static int external_chang_not_smart = R.string.external_chang_not_smart;
    public static int filtering = R.string.filtering;
    public static int finish_editing = R.string.finish_editing;
    public static int goodsCountTitle = R.string.goodsCountTitle;
    public static int goods_name_empty_tip = R.string.goods_name_empty_tip;
    public static int house_keeper_empty = R.string.house_keeper_empty;
    public static int id_type_empty = R.string.id_type_empty;
    public static int licenceShareTitle = R.string.licenceShareTitle;
    public static int locateButtonDefault = R.string.locateButtonDefault;
    public static int locateButtonLoading = R.string.locateButtonLoading;
    public static int menuTitleBrowseMode = R.string.menuTitleBrowseMode;
    public static int menuTitleEditMode = R.string.menuTitleEditMode;
    public static int menuTitleEditing = R.string.menuTitleEditing;
    public static int menuTitleNormal = R.string.menuTitleNormal;
    public static int negativeText = R.string.negativeText;
    public static int noBills = R.string.noBills;
    public static int offlineText = R.string.offlineText;
    public static int pageStateText = R.string.pageStateText;
    public static int payment_status_four = R.string.payment_status_four;
    public static int payment_status_one = R.string.payment_status_one;
    public static int payment_status_other = R.string.payment_status_other;
    public static int positiveText = R.string.positiveText;
    public static int progress = R.string.progress;
    public static int search_input_hint = R.string.search_input_hint;
    public static int select_address_card_address_search_hint = R.string.select_address_card_address_search_hint;
    public static int stateHint = R.string.stateHint;
    public static int state_default_tip = R.string.state_default_tip;
    public static int state_empty_tip = R.string.state_empty_tip;
    public static int titleDefault = R.string.titleDefault;
    public static int titleFromSelect = R.string.titleFromSelect;
    public static int unauthorizedText = R.string.unauthorizedText;
    public static int voting = R.string.voting;
    public static int warming = R.string.warming;
}
