package res;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class drawable {
        public static int ic_network_error = com.belberio.evrotix.R.drawable.parking_network_error;
        public static int bg_form_group_item_selected = com.belberio.evrotix.R.drawable.bg_form_group_item_selected;
        public static int bg_form_group_item_selected_alt = com.belberio.evrotix.R.drawable.bg_form_group_item_selected_alt;
        public static int bg_form_group_item_unselected = com.belberio.evrotix.R.drawable.bg_form_group_item_unselected;
        public static int bg_form_group_item_unselected_alt = com.belberio.evrotix.R.drawable.bg_form_group_item_unselected_alt;
        public static int ic_header_avatar = com.belberio.evrotix.R.drawable.ic_header_avatar;
        public static int bg_card_pending = com.belberio.evrotix.R.drawable.bg_card_pending;
        public static int bg_card_default = com.belberio.evrotix.R.drawable.bg_card_default;
        public static int bg_card_type3 = com.belberio.evrotix.R.drawable.bg_card_type3;
        public static int ic_status_pending = com.belberio.evrotix.R.drawable.ic_status_pending;
        public static int ic_status_type3 = com.belberio.evrotix.R.drawable.ic_status_type3;
        public static int ic_status_default = com.belberio.evrotix.R.drawable.ic_status_default;
    }

    public static final class id {
        public static int action_black_list = com.belberio.evrotix.R.id.action_black_list;
        public static int action_edit = com.belberio.evrotix.R.id.action_edit;
        public static int card = com.belberio.evrotix.R.id.statusTag;
        public static int frame_fragment_container = com.belberio.evrotix.R.id.frameContent;
        public static int Form_group_single_item_title = com.belberio.evrotix.R.id.Form_group_single_item_title;
        public static int iv_tab_icon = com.belberio.evrotix.R.id.iv_tab_icon;
        public static int tv_des = com.belberio.evrotix.R.id.tv_des;
        public static int deviceList = com.belberio.evrotix.R.id.deviceList;
        public static int closeView = com.belberio.evrotix.R.id.closeView;
        public static int expandView = com.belberio.evrotix.R.id.expandView;
        public static int keyGroup = com.belberio.evrotix.R.id.keyGroup;
        public static int discoveryProgress = com.belberio.evrotix.R.id.discoveryProgress;
        public static int menuHighlight = com.belberio.evrotix.R.id.menuHighlight;
        public static int widget_door_open_click_area = com.belberio.evrotix.R.id.widget_door_open_click_area;
    }

    public static final class layout {
        public static int audio_manage_view = com.belberio.evrotix.R.layout.audio_manage_view;
        public static int custom_tab_item_layout = com.belberio.evrotix.R.layout.custom_tab_item_layout;
        public static int form_date_single_select = com.belberio.evrotix.R.layout.form_date_single_select;
        public static int form_group_single = com.belberio.evrotix.R.layout.form_group_single;
        public static int form_group_single_item = com.belberio.evrotix.R.layout.form_group_single_item;
        public static int dialog_bluetooth_key = com.belberio.evrotix.R.layout.dialog_bluetooth_key;
        public static int widget_door_open = com.belberio.evrotix.R.layout.widget_door_open;
    }

    public static final class string {
        public static int visitor_delete_confirm = com.belberio.evrotix.R.string.visitors_delete_confirm;
        public static int visitor_select_confirm = com.belberio.evrotix.R.string.visitors_select_confirm;
        public static int visitor_invite_title = com.belberio.evrotix.R.string.visitors_invite_title;
        public static int visitor_select_title = com.belberio.evrotix.R.string.visitors_select_title;
        public static int visitor_invite_menu_normal = com.belberio.evrotix.R.string.visitor_menu_edit;
        public static int visitor_invite_menu_editing = com.belberio.evrotix.R.string.visitor_menu_done;
        public static int visitor_invite_state_hint = com.belberio.evrotix.R.string.visitors_invite_state_hint;
        public static int visitor_select_menu_title = com.belberio.evrotix.R.string.visitors_select_menu_title;
        public static int decorate_confirm_title = com.belberio.evrotix.R.string.decorate_confirm_title;
        public static int decorate_confirm_desc = com.belberio.evrotix.R.string.decorate_confirm_desc;
        public static int base_op_confirm = com.belberio.evrotix.R.string.base_op_confirm;
        public static int base_op_cancel = com.belberio.evrotix.R.string.base_op_cancel;
        public static int network_error = com.belberio.evrotix.R.string.network_error;
        public static int select_weekday_confirm = com.belberio.evrotix.R.string.select_weekday_confirm;
        public static int select_weekday_title = com.belberio.evrotix.R.string.select_weekday_title;
        public static int visit_time_range_confirm = com.belberio.evrotix.R.string.visit_time_range_confirm;
        public static int visit_time_range_error = com.belberio.evrotix.R.string.visit_time_range_error;
        public static int visit_time_range_hint = com.belberio.evrotix.R.string.visit_time_range_hint;
        public static int visit_time_range_title = com.belberio.evrotix.R.string.visit_time_range_title;
        public static int door_open_title = com.belberio.evrotix.R.string.door_open_title;
        public static int door_open_title_empty = com.belberio.evrotix.R.string.door_open_title_empty;
        public static int door_open_not_login = com.belberio.evrotix.R.string.door_open_not_login;
        public static int door_open_login = com.belberio.evrotix.R.string.door_open_login;
        public static int door_open_no_access = com.belberio.evrotix.R.string.door_open_no_access;
        public static int door_open_not_auth = com.belberio.evrotix.R.string.door_open_not_auth;
        public static int door_open_go_auth = com.belberio.evrotix.R.string.door_open_go_auth;
    }

    public static final class style {
        public static int Dialog_FullWidth = com.belberio.evrotix.R.style.Dialog_FullWidth;
    }

    public static final class menu {
        public static int menu_visitor_invite = com.belberio.evrotix.R.menu.menu_visitor_invite;
        public static int menu_door_open = com.belberio.evrotix.R.menu.menu_door_open;
    }
}
