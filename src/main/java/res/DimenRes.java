package res;

import com.belberio.evrotix.R;

/**
 * Dimension ids of the six-box verification code view.
 */
public final class DimenRes {
    public static int codeItemSpacing = R.dimen.code_item_spacing;

    public static int codeCompleteOffset = R.dimen.code_complete_offset;

    public static int codeInputOffset = R.dimen.code_input_offset;
}
