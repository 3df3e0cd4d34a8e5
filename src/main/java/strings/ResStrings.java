package strings;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int evrotix_privacy = R.string.evrotix_privacy;
    public static int evrotix_user_agreement = R.string.evrotix_user_agreement;
    public static int login_agreement = R.string.login_agreement;
    public static int network_error = R.string.network_error;
}
