package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringRes {
    public static int change_mobile_confirm = R.string.change_mobile_confirm;
    public static int change_password_next = R.string.change_password_next;
    public static int code_login = R.string.code_login;
    public static int resend_code = R.string.resend_code;
    public static int shareFailed = R.string.shareFailed;
    public static int verification_code_tips = R.string.verification_code_tips;
    public static int verification_code_title = R.string.verification_code_title;
    public static int wechatNotInstalled = R.string.wechatNotInstalled;
    public static int wx_bind_confirm = R.string.wx_bind_confirm;
    public static int STRING_TOTAL_AMOUNT = R.string.parking_totalAmount;
}
