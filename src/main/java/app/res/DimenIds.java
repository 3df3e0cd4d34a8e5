package app.res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int itemSpacing = R.dimen.item_spacing;
}
