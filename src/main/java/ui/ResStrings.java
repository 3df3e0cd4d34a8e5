package ui;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResStrings {
    public static int bottomSheetButton = R.string.bottom_sheet_button;
}
