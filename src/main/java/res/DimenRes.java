package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenRes {
    public static int codeCompleteOffset = R.dimen.codeCompleteOffset;
    public static int codeInputOffset = R.dimen.codeInputOffset;
    public static int codeItemSpacing = R.dimen.codeItemSpacing;
}
