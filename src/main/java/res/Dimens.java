package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Dimens {
    public static int defaultSpacing = R.dimen.defaultSpacing;
    public static int otherInviteSpacing = R.dimen.otherInviteSpacing;
}
