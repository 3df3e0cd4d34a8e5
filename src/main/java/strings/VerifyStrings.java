package strings;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class VerifyStrings {
    public static int parking_agreement = R.string.parking_agreement;
    public static int parking_agreement_content = R.string.parking_agreement_content;
}
