package res;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class drawable {
        public static int bg_card_default = com.belberio.evrotix.R.drawable.bg_card_default;
        public static int bg_card_pending = com.belberio.evrotix.R.drawable.bg_card_pending;
        public static int bg_card_type3 = com.belberio.evrotix.R.drawable.bg_card_type3;
        public static int bg_form_group_item_selected = com.belberio.evrotix.R.drawable.bg_form_group_item_selected;
        public static int bg_form_group_item_selected_alt = com.belberio.evrotix.R.drawable.bg_form_group_item_selected_alt;
        public static int bg_form_group_item_unselected = com.belberio.evrotix.R.drawable.bg_form_group_item_unselected;
        public static int bg_form_group_item_unselected_alt = com.belberio.evrotix.R.drawable.bg_form_group_item_unselected_alt;
        public static int face_key_audit = com.belberio.evrotix.R.drawable.face_key_audit;
        public static int face_key_normal = com.belberio.evrotix.R.drawable.face_key_normal;
        public static int face_key_time_out = com.belberio.evrotix.R.drawable.face_key_time_out;
        public static int ic_face_key_info = com.belberio.evrotix.R.drawable.ic_face_key_info;
        public static int ic_face_key_info_audit = com.belberio.evrotix.R.drawable.ic_face_key_info_audit;
        public static int ic_face_key_info_time_out = com.belberio.evrotix.R.drawable.ic_face_key_info_time_out;
        public static int ic_header_avatar = com.belberio.evrotix.R.drawable.ic_header_avatar;
        public static int ic_home_building = com.belberio.evrotix.R.drawable.ic_home_building;
        public static int ic_network_error = com.belberio.evrotix.R.drawable.ic_network_error;
        public static int ic_status_default = com.belberio.evrotix.R.drawable.ic_status_default;
        public static int ic_status_pending = com.belberio.evrotix.R.drawable.ic_status_pending;
        public static int ic_status_type3 = com.belberio.evrotix.R.drawable.ic_status_type3;
    }

    public static final class id {
        public static int Form_group_single_item_title = com.belberio.evrotix.R.id.Form_group_single_item_title;
        public static int action_black_list = com.belberio.evrotix.R.id.action_black_list;
        public static int action_edit = com.belberio.evrotix.R.id.action_edit;
        public static int action_highlight = com.belberio.evrotix.R.id.action_highlight;
        public static int btn_open_the_door = com.belberio.evrotix.R.id.btn_open_the_door;
        public static int card = com.belberio.evrotix.R.id.card;
        public static int closeView = com.belberio.evrotix.R.id.closeView;
        public static int deviceList = com.belberio.evrotix.R.id.deviceList;
        public static int discoveryProgress = com.belberio.evrotix.R.id.discoveryProgress;
        public static int epidemic_card_view = com.belberio.evrotix.R.id.epidemic_card_view;
        public static int epidemic_grid = com.belberio.evrotix.R.id.epidemic_grid;
        public static int epidemic_more = com.belberio.evrotix.R.id.epidemic_more;
        public static int epidemic_title = com.belberio.evrotix.R.id.epidemic_title;
        public static int expandView = com.belberio.evrotix.R.id.expandView;
        public static int frame_fragment_container = com.belberio.evrotix.R.id.frame_fragment_container;
        public static int image = com.belberio.evrotix.R.id.image;
        public static int iv_info = com.belberio.evrotix.R.id.iv_info;
        public static int iv_tab_icon = com.belberio.evrotix.R.id.iv_tab_icon;
        public static int keyGroup = com.belberio.evrotix.R.id.keyGroup;
        public static int menuHighlight = com.belberio.evrotix.R.id.menuHighlight;
        public static int pb_open_the_door = com.belberio.evrotix.R.id.pb_open_the_door;
        public static int recyclerView = com.belberio.evrotix.R.id.recyclerView;
        public static int text = com.belberio.evrotix.R.id.text;
        public static int tv_des = com.belberio.evrotix.R.id.tv_des;
        public static int widget_door_open_click_area = com.belberio.evrotix.R.id.widget_door_open_click_area;
    }

    public static final class layout {
        public static int audio_manage_view = com.belberio.evrotix.R.layout.audio_manage_view;
        public static int card_epidemic = com.belberio.evrotix.R.layout.card_epidemic;
        public static int card_epidemic_sub = com.belberio.evrotix.R.layout.card_epidemic_sub;
        public static int custom_tab_item_layout = com.belberio.evrotix.R.layout.custom_tab_item_layout;
        public static int dialog_bluetooth_key = com.belberio.evrotix.R.layout.dialog_bluetooth_key;
        public static int form_date_single_select = com.belberio.evrotix.R.layout.form_date_single_select;
        public static int form_group_single = com.belberio.evrotix.R.layout.form_group_single;
        public static int form_group_single_item = com.belberio.evrotix.R.layout.form_group_single_item;
        public static int fragment_blue_tooth_key = com.belberio.evrotix.R.layout.fragment_blue_tooth_key;
        public static int widget_door_open = com.belberio.evrotix.R.layout.widget_door_open;
    }

    public static final class string {
        public static int ab_access_control = com.belberio.evrotix.R.string.ab_access_control;
        public static int ab_access_control_only = com.belberio.evrotix.R.string.ab_access_control_only;
        public static int base_op_cancel = com.belberio.evrotix.R.string.base_op_cancel;
        public static int base_op_confirm = com.belberio.evrotix.R.string.base_op_confirm;
        public static int cancel_invite_title = com.belberio.evrotix.R.string.cancel_invite_title;
        public static int decorate_confirm_desc = com.belberio.evrotix.R.string.decorate_confirm_desc;
        public static int decorate_confirm_title = com.belberio.evrotix.R.string.decorate_confirm_title;
        public static int door_open_go_auth = com.belberio.evrotix.R.string.door_open_go_auth;
        public static int door_open_login = com.belberio.evrotix.R.string.door_open_login;
        public static int door_open_no_access = com.belberio.evrotix.R.string.door_open_no_access;
        public static int door_open_not_auth = com.belberio.evrotix.R.string.door_open_not_auth;
        public static int door_open_not_login = com.belberio.evrotix.R.string.door_open_not_login;
        public static int door_open_title = com.belberio.evrotix.R.string.door_open_title;
        public static int door_open_title_empty = com.belberio.evrotix.R.string.door_open_title_empty;
        public static int empty_no_community = com.belberio.evrotix.R.string.empty_no_community;
        public static int empty_no_houses = com.belberio.evrotix.R.string.empty_no_houses;
        public static int empty_no_login = com.belberio.evrotix.R.string.empty_no_login;
        public static int go_to_community = com.belberio.evrotix.R.string.go_to_community;
        public static int go_to_login = com.belberio.evrotix.R.string.go_to_login;
        public static int network_error = com.belberio.evrotix.R.string.network_error;
        public static int select_weekday_confirm = com.belberio.evrotix.R.string.select_weekday_confirm;
        public static int select_weekday_title = com.belberio.evrotix.R.string.select_weekday_title;
        public static int visit_time_range_confirm = com.belberio.evrotix.R.string.visit_time_range_confirm;
        public static int visit_time_range_error = com.belberio.evrotix.R.string.visit_time_range_error;
        public static int visit_time_range_hint = com.belberio.evrotix.R.string.visit_time_range_hint;
        public static int visit_time_range_title = com.belberio.evrotix.R.string.visit_time_range_title;
        public static int visitor_delete_confirm = com.belberio.evrotix.R.string.visitor_delete_confirm;
        public static int visitor_invite_menu_editing = com.belberio.evrotix.R.string.visitor_invite_menu_editing;
        public static int visitor_invite_menu_normal = com.belberio.evrotix.R.string.visitor_invite_menu_normal;
        public static int visitor_invite_state_hint = com.belberio.evrotix.R.string.visitor_invite_state_hint;
        public static int visitor_invite_title = com.belberio.evrotix.R.string.visitor_invite_title;
        public static int visitor_select_confirm = com.belberio.evrotix.R.string.visitor_select_confirm;
        public static int visitor_select_menu_title = com.belberio.evrotix.R.string.visitor_select_menu_title;
        public static int visitor_select_title = com.belberio.evrotix.R.string.visitor_select_title;
    }
}
