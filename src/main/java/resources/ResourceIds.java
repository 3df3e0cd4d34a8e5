package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int textName = R.id.textName;
    public static int frameContent = R.id.frameContent;
    public static int textSubtitle = R.id.textSubtitle;
    public static int textValue = R.id.textValue;
    public static int viewDivider = R.id.viewDivider;
    public static int houseSearch = R.id.houseSearch;
    public static int btn_open = R.id.btn_open;
    public static int itemIconImage = R.id.itemIconImage;
    public static int itemLabelText = R.id.itemLabelText;
    public static int dragIndicator = R.id.dragIndicator;
    public static int firstOption = R.id.firstOption;
    public static int secondOption = R.id.secondOption;
    public static int thirdOption = R.id.thirdOption;
    public static int fourthOption = R.id.fourthOption;
    public static int toolbarLayout = R.id.toolbarLayout;
    public static int recyclerList = R.id.recyclerList;
    public static int layoutEmpty = R.id.layoutEmpty;
    public static int sideBar = R.id.sideBar;
    public static int refreshLayout = R.id.refreshLayout;
    public static int toolbar = R.id.toolbar;
    public static int tvDelete = R.id.tvDelete;
    public static int tvSwitch = R.id.tvSwitch;
    public static int tvCommunityName = R.id.tvCommunityName;
    public static int buttonBarActionButton = R.id.buttonBarActionButton;
    public static int cbSelect = R.id.cb_select;
    public static int tvName = R.id.tv_name;
    public static int tvUpdateTime = R.id.tv_update_time;
    public static int clContent = R.id.cl_content;
    public static int selectCheckBox = R.id.cb_select;
    public static int userNameText = R.id.tv_name;
    public static int validDateText = R.id.tv_valid_date;
    public static int auditingView = R.id.iv_auditing;
    public static int visitStateText = R.id.tv_visit_state;
    public static int contentContainer = R.id.cl_content;
    public static int tvVisitType = R.id.tv_visit_type;
    public static int tvTimeRange = R.id.tv_time_range;
    public static int tvStatus = R.id.tv_status;
    public static int tvPassMode = R.id.tv_pass_mode;
    public static int visitorRecordCollapsingToolbar = R.id.collapsingToolbar;
    public static int visitorRecordTitleText = R.id.toolbar_title;
    public static int visitorRecordToolbar = R.id.toolbar;
    public static int visitorRecordPageView = R.id.pageView;
    public static int detailTitleText = R.id.detailTitleText;
    public static int detailContentLayout = R.id.detailContentLayout;
    public static int detailSubtitleText = R.id.detailSubtitleText;
    public static int detailValueText = R.id.detailValueText;
    public static int detailIconImage = R.id.detailIconImage;
    public static int detailArrowImage = R.id.detailArrowImage;
    public static int detailFooterText = R.id.detailFooterText;
}
