package app.strings;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int changeMobileTitle = R.string.changeMobileTitle;
    public static int invalidPhone = R.string.invalidPhone;
    public static int networkUnavailable = R.string.networkUnavailable;
    public static int privacyAgreementText = R.string.privacyAgreementText;
    public static int privacyPolicy = R.string.privacyPolicy;
    public static int userAgreement = R.string.userAgreement;
}
