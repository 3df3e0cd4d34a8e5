package sc;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int ivActivityPic = R.id.ivActivityPic;
    public static int tvActivityTitle = R.id.tvActivityTitle;
    public static int tvActivityTime = R.id.tvActivityTime;
    public static int tvActivityAddress = R.id.tvActivityAddress;
    public static int tvStatus = R.id.tvStatus;
    public static int tvAction = R.id.tvAction;
    public static int tvGuideTitle = R.id.tvGuideTitle;
    public static int tvGuideBrief = R.id.tvGuideBrief;
    public static int viewDivider = R.id.viewDivider;
    public static int tvName = R.id.tvName;
    public static int tvTypeName = R.id.tvTypeName;
    public static int clItem = R.id.clItem;
    public static int tvOptionName = R.id.tvOptionName;
    public static int ivOptionIcon = R.id.ivOptionIcon;
}
