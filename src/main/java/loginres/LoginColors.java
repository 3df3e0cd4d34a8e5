package loginres;

import com.belberio.evrotix.R;

/**
 * Colour ids of the login module.
 */
public final class LoginColors {
    public static int privacy_highlight = R.color.privacy_highlight;
}
