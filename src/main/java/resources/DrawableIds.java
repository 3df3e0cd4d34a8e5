package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int passAuditing = R.drawable.visit_pass_auditing;
    public static int passIconDisabled = R.drawable.visit_pass_icon_disabled;
    public static int passInvalid = R.drawable.visit_pass_invalid;
    public static int passValid = R.drawable.visit_pass_valid;
}
