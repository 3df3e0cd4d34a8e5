package common;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DimenIds {
    public static int commentLikeSize = R.dimen.commentLikeSize;
    public static int postDetailLikeSize = R.dimen.postDetailLikeSize;
    public static int spacingWithActions = R.dimen.decorate_spacing_with_actions;
    public static int spacingWithoutActions = R.dimen.decorate_spacing_without_actions;
}
