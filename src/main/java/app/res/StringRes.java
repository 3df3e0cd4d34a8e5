package app.res;

import com.belberio.evrotix.R;

/**
 * String ids of the login screen titles and the change-mobile tip.
 */
public final class StringRes {
    public static int servicePhone = R.string.service_phone;

    public static int changeMobileTipPrefix = R.string.change_mobile_tip_prefix;

    public static int changeMobileTipSuffix = R.string.change_mobile_tip_suffix;

    public static int wxBindTitle = R.string.wx_bind_title;

    public static int loginTitle = R.string.login_title;
}
