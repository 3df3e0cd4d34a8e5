package app.res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ShareItemIds {
    public static int actionId = R.id.actionId;
    public static int iconId = R.id.iconId;
    public static int subtitleId = R.id.subtitleId;
    public static int titleId = R.id.titleId;
}
