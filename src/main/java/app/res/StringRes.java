package app.res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringRes {
    public static int changeMobileTipPrefix = R.string.changeMobileTipPrefix;
    public static int changeMobileTipSuffix = R.string.changeMobileTipSuffix;
    public static int loginTitle = R.string.loginTitle;
    public static int servicePhone = R.string.servicePhone;
    public static int wxBindTitle = R.string.wxBindTitle;
}
