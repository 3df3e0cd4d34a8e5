package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int authSuccessIcon = R.color.authSuccessIcon;
    public static int bindHouseIcon = R.color.bindHouseIcon;
    public static int codeComplete = R.color.codeComplete;
    public static int codeInputting = R.color.codeInputting;
    public static int countdown_disabled = R.color.countdown_disabled;
    public static int countdown_enabled = R.color.countdown_enabled;
    public static int defaultShareImage = R.drawable.default_share_image;
    public static int emptyHint = R.color.emptyHint;
    public static int filledText = R.color.filledText;
    public static int iconWechat = R.color.iconWechat;
    public static int iconWechatMoments = R.color.iconWechatMoments;
    public static int lastCellHint = R.color.lastCellHint;
    public static int noHouseIcon = R.color.noHouseIcon;
    public static int recordButtonBackground = R.drawable.record_button_background;
    public static int gray5 = R.color.gray5;
    public static int blue1 = R.color.blue1;
    public static int hasMoneyText = R.color.textHighlight;
    public static int noMoneyText = R.color.gray5;
    public static int activeText = R.color.work_order_active_text;
    public static int inactiveText = R.color.work_order_inactive_text;
    public static int colorLink = R.color.work_order_link;
    public static int completed = R.color.work_order_completed;
    public static int processing = R.color.work_order_processing;
    public static int statusFinished = R.color.work_order_completed;
    public static int statusOngoing = R.color.work_order_processing;
    public static int buttonTextDisabled = R.color.parking_buttonTextDisabled;
    public static int buttonTextEnabled = R.color.parking_buttonTextEnabled;
    public static int highlight = R.color.parking_colorPrimary;
}
