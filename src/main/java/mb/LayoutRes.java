package mb;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutRes {
    public static int layout_single_activity = R.layout.layout_single_activity;
    public static int community_card_item = R.layout.community_card_item;
}
