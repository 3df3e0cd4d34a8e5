package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int dp_1 = R.dimen.dp_1;
    public static int cardSpacing = R.dimen.card_spacing;
}
