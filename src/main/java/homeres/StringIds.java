package homeres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringIds {
    public static int backImageTip = R.string.visitor_back_tip;
    public static int bluetoothHelpTip = R.string.visitor_bluetooth_tip;
    public static int bottomSheetSubtitle = R.string.visitor_sheet_subtitle;
    public static int moreImageTip = R.string.visitor_more_tip;
    public static int visitorShareContent = R.string.visitor_share_content;
}
