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
    public static int emptyText = R.string.licence_empty_text;
    public static int dialogTitle = R.string.licence_reject_title;
    public static int positiveText = R.string.licence_reject;
    public static int negativeText = R.string.licence_dialog_negative;
    public static int goods_name_empty_tip = R.string.goods_name_empty_tip;
    public static int payment_status_four = R.string.payment_status_four;
    public static int payment_status_one = R.string.payment_status_one;
    public static int payment_status_other = R.string.payment_status_other;
    public static int licenceShareTitle = R.string.licence_share_title;
    public static int goodsCountTitle = R.string.licence_goods_count_title;
    public static int state_empty_tip = R.string.decorate_empty_tip;
    public static int state_default_tip = R.string.decorate_state_tip;
    public static int decorate_status_default = R.string.decorate_status_default;
    public static int auto_open_on = R.string.door_auto_open_on;
    public static int auto_open_off = R.string.door_auto_open_off;
    public static int auto_open_enabled = R.string.door_auto_open_enabled;
    public static int auto_open_disabled = R.string.door_auto_open_disabled;
    public static int discovering = R.string.door_discovering;
    public static int discovered = R.string.door_discovered;
    public static int finish_editing = R.string.door_finish_editing;
    public static int edit_order = R.string.door_edit_order;
    public static int elevator_loading = R.string.door_elevator_loading;
    public static int elevator_open_door = R.string.door_elevator_open_door;
    public static int auth_title = R.string.auth_title;
    public static int auth_subtitle = R.string.auth_subtitle;
    public static int auth_privacy_agreement = R.string.auth_privacy_agreement;
    public static int auth_date_picker_title = R.string.auth_date_picker_title;
    public static int auth_confirm = R.string.auth_confirm;
    public static int id_type_empty = R.string.id_type_empty;
    public static int auth_name_empty = R.string.auth_name_empty;
    public static int auth_id_number_empty = R.string.auth_id_number_empty;
    public static int auth_select_date = R.string.auth_select_date;
    public static int auth_date_empty = R.string.auth_date_empty;
    public static int titleFromSelect = R.string.titleFromSelect;
    public static int titleDefault = R.string.titleDefault;
    public static int cityDefault = R.string.cityDefault;
    public static int locateButtonDefault = R.string.locateButtonDefault;
    public static int locateButtonLoading = R.string.locateButtonLoading;
    public static int search_input_hint = R.string.search_input_hint;
    public static int pageStateText = R.string.visitor_black_state_hint;
    public static int menuTitleEditMode = R.string.visitor_menu_done;
    public static int menuTitleBrowseMode = R.string.visitor_menu_edit;
    public static int stateHint = R.string.visitor_record_state_hint;
    public static int menuTitleEditing = R.string.visitor_menu_done;
    public static int menuTitleNormal = R.string.visitor_menu_edit;
    public static int cancelInviteTitle = R.string.visitor_cancel_title;
}
