package app.strings;

import com.belberio.evrotix.R;

/**
 * String ids of the login screens.
 */
public final class ResStrings {
    public static int changeMobileTitle = R.string.change_mobile_title;

    public static int networkUnavailable = R.string.network_unavailable;

    public static int invalidPhone = R.string.invalid_phone;

    public static int privacyAgreementText = R.string.privacy_agreement_text;

    public static int userAgreement = R.string.user_agreement;

    public static int privacyPolicy = R.string.privacy_policy;
}
