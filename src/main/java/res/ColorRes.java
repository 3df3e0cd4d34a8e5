package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ColorRes {
    public static int activeText = R.color.activeText;
    public static int authSuccessIcon = R.color.authSuccessIcon;
    public static int backIcon = R.drawable.back_icon;
    public static int bindHouseIcon = R.color.bindHouseIcon;
    public static int blue1 = R.color.blue1;
    public static int buttonTextDisabled = R.color.buttonTextDisabled;
    public static int buttonTextEnabled = R.color.buttonTextEnabled;
    public static int codeComplete = R.color.codeComplete;
    public static int codeInputting = R.color.codeInputting;
    public static int colorLink = R.color.colorLink;
    public static int colorTextDisabled = R.color.colorTextDisabled;
    public static int colorTextHighlight = R.color.colorTextHighlight;
    public static int colorTextHint = R.color.colorTextHint;
    public static int colorTextPrimary = R.color.colorTextPrimary;
    public static int completed = R.color.completed;
    public static int countdown_disabled = R.color.countdown_disabled;
    public static int countdown_enabled = R.color.countdown_enabled;
    public static int defaultShareImage = R.drawable.default_share_image;
    public static int emptyHint = R.color.emptyHint;
    public static int filledText = R.color.filledText;
    public static int gray5 = R.color.gray5;
    public static int hasMoneyText = R.color.hasMoneyText;
    public static int highlight = R.color.highlight;
    public static int iconWechat = R.color.iconWechat;
    public static int iconWechatMoments = R.color.iconWechatMoments;
    public static int inactiveText = R.color.inactiveText;
    public static int lastCellHint = R.color.lastCellHint;
    public static int link_text = R.color.link_text;
    public static int noHouseIcon = R.color.noHouseIcon;
    public static int noMoneyText = R.color.noMoneyText;
    public static int processing = R.color.processing;
    public static int recordButtonBackground = R.drawable.record_button_background;
}
