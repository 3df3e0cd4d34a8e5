package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ViewIds {
    public static int choiceIcon = R.id.choiceIcon;
    public static int button = R.id.button;
    public static int choiceView = R.id.choiceView;
    public static int collapsingToolbar = R.id.collapsingToolbar;
    public static int inputCard = R.id.inputCard;
    public static int linearLayout = R.id.linearLayout;
    public static int toolbar = R.id.toolbar;
    public static int leftTv = R.id.leftTv;
    public static int rightTv = R.id.rightTv;
    public static int totalAmountTv = R.id.totalAmountTv;
    public static int typeTv = R.id.typeTv;
}
