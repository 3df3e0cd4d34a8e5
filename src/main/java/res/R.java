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
    }

    public static final class id {
        public static int Form_group_single_item_title = com.belberio.evrotix.R.id.Form_group_single_item_title;
        public static int iv_tab_icon = com.belberio.evrotix.R.id.iv_tab_icon;
        public static int tv_des = com.belberio.evrotix.R.id.tv_des;
    }

    public static final class layout {
        public static int audio_manage_view = com.belberio.evrotix.R.layout.audio_manage_view;
        public static int custom_tab_item_layout = com.belberio.evrotix.R.layout.custom_tab_item_layout;
        public static int form_date_single_select = com.belberio.evrotix.R.layout.form_date_single_select;
        public static int form_group_single = com.belberio.evrotix.R.layout.form_group_single;
        public static int form_group_single_item = com.belberio.evrotix.R.layout.form_group_single_item;
    }

    public static final class string {
        public static int network_error = com.belberio.evrotix.R.string.network_error;
        public static int select_weekday_confirm = com.belberio.evrotix.R.string.select_weekday_confirm;
        public static int select_weekday_title = com.belberio.evrotix.R.string.select_weekday_title;
        public static int visit_time_range_confirm = com.belberio.evrotix.R.string.visit_time_range_confirm;
        public static int visit_time_range_error = com.belberio.evrotix.R.string.visit_time_range_error;
        public static int visit_time_range_hint = com.belberio.evrotix.R.string.visit_time_range_hint;
        public static int visit_time_range_title = com.belberio.evrotix.R.string.visit_time_range_title;
    }

    public static final class style {
        public static int Dialog_FullWidth = com.belberio.evrotix.R.style.Dialog_FullWidth;
    }
}
