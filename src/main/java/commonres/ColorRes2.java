package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes2 {
    public static int shareDefault = R.drawable.visitor_share_card;
}
