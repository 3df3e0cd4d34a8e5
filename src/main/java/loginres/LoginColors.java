package loginres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LoginColors {
    public static int privacy_highlight = R.color.privacy_highlight;
}
