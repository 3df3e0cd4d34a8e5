package resources;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class drawable {
        public static int add_icon = com.belberio.evrotix.R.drawable.add_icon;
        public static int icon_back = com.belberio.evrotix.R.drawable.icon_back;
        public static int icon_back_white = com.belberio.evrotix.R.drawable.icon_back_white;
    }

    public static final class id {
        public static int form_delete = com.belberio.evrotix.R.id.form_delete;
        public static int form_icon = com.belberio.evrotix.R.id.form_icon;
        public static int form_label = com.belberio.evrotix.R.id.form_label;
    }

    public static final class layout {
        public static int form_item = com.belberio.evrotix.R.layout.form_item;
    }

    public static final class string {
        public static int login_error_dialog_confirm = com.belberio.evrotix.R.string.login_error_dialog_confirm;
        public static int login_error_dialog_title = com.belberio.evrotix.R.string.login_error_dialog_title;
        public static int password_expired_cancel = com.belberio.evrotix.R.string.password_expired_cancel;
        public static int password_expired_reset = com.belberio.evrotix.R.string.password_expired_reset;
        public static int password_expired_title = com.belberio.evrotix.R.string.password_expired_title;
        public static int password_format_error = com.belberio.evrotix.R.string.password_format_error;
        public static int password_input_tips = com.belberio.evrotix.R.string.password_input_tips;
        public static int password_login_button = com.belberio.evrotix.R.string.password_login_button;
        public static int password_login_title = com.belberio.evrotix.R.string.password_login_title;
        public static int password_setting_confirm = com.belberio.evrotix.R.string.password_setting_confirm;
        public static int password_setting_title = com.belberio.evrotix.R.string.password_setting_title;
    }
}
