package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ViewIds {
    public static int button = R.id.button;
    public static int checkBox = R.id.checkBox;
    public static int choiceIcon = R.id.choiceIcon;
    public static int choiceView = R.id.choiceView;
    public static int collapsingToolbar = R.id.collapsingToolbar;
    public static int contentLayout = R.id.contentLayout;
    public static int dividerBottom = R.id.dividerBottom;
    public static int dividerEnd = R.id.dividerEnd;
    public static int dividerStart = R.id.dividerStart;
    public static int dividerTop = R.id.dividerTop;
    public static int footerView = R.id.footerView;
    public static int headerLayout = R.id.headerLayout;
    public static int hintView = R.id.hintView;
    public static int imageAdd = R.id.imageAdd;
    public static int imageBack = R.id.imageBack;
    public static int imageClose = R.id.imageClose;
    public static int imageDelete = R.id.imageDelete;
    public static int imageEdit = R.id.imageEdit;
    public static int imageSearch = R.id.imageSearch;
    public static int includeLayout = R.id.includeLayout;
    public static int inputCard = R.id.inputCard;
    public static int inputParkingCard = R.id.inputParkingCard;
    public static int labelView = R.id.labelView;
    public static int leftTv = R.id.leftTv;
    public static int linearLayout = R.id.linearLayout;
    public static int noteView = R.id.noteView;
    public static int rightTv = R.id.rightTv;
    public static int scrollContent = R.id.scrollContent;
    public static int subtitleView = R.id.subtitleView;
    public static int titleView = R.id.titleView;
    public static int toolbar = R.id.toolbar;
    public static int totalAmountTv = R.id.totalAmountTv;
    public static int typeTv = R.id.typeTv;
    public static int valueView = R.id.valueView;
}
