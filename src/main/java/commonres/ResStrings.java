package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int privacyProtocols = R.string.privacyProtocols;
    public static int sdkProtocols = R.string.sdkProtocols;
    public static int sdk_login_disclaimer = R.string.sdk_login_disclaimer;
    public static int sys_network_not_available = R.string.sys_network_not_available;
    public static int networkUnavailable = R.string.networkUnavailable;
    public static int create_success = R.string.create_success;
}
