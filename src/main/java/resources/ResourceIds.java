package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int auditingView = R.id.auditingView;
    public static int btn_open = R.id.btn_open;
    public static int buttonBarActionButton = R.id.buttonBarActionButton;
    public static int cbSelect = R.id.cbSelect;
    public static int clContent = R.id.clContent;
    public static int contentContainer = R.id.contentContainer;
    public static int detailArrowImage = R.id.detailArrowImage;
    public static int detailContentLayout = R.id.detailContentLayout;
    public static int detailFooterText = R.id.detailFooterText;
    public static int detailIconImage = R.id.detailIconImage;
    public static int detailSubtitleText = R.id.detailSubtitleText;
    public static int detailTitleText = R.id.detailTitleText;
    public static int detailValueText = R.id.detailValueText;
    public static int dragIndicator = R.id.dragIndicator;
    public static int filterFirstButton = R.id.filterFirstButton;
    public static int filterFirstImage = R.id.filterFirstImage;
    public static int filterFirstLayout = R.id.filterFirstLayout;
    public static int filterFirstText = R.id.filterFirstText;
    public static int filterFourthLayout = R.id.filterFourthLayout;
    public static int filterFourthText = R.id.filterFourthText;
    public static int filterSecondButton = R.id.filterSecondButton;
    public static int filterSecondImage = R.id.filterSecondImage;
    public static int filterSecondLayout = R.id.filterSecondLayout;
    public static int filterSecondText = R.id.filterSecondText;
    public static int filterThirdLayout = R.id.filterThirdLayout;
    public static int filterThirdText = R.id.filterThirdText;
    public static int firstOption = R.id.firstOption;
    public static int fourthOption = R.id.fourthOption;
    public static int frameContent = R.id.frameContent;
    public static int houseSearch = R.id.houseSearch;
    public static int itemIconImage = R.id.itemIconImage;
    public static int itemLabelText = R.id.itemLabelText;
    public static int layoutEmpty = R.id.layoutEmpty;
    public static int recyclerList = R.id.recyclerList;
    public static int refreshLayout = R.id.refreshLayout;
    public static int secondOption = R.id.secondOption;
    public static int selectCheckBox = R.id.selectCheckBox;
    public static int sideBar = R.id.sideBar;
    public static int textName = R.id.textName;
    public static int textSubtitle = R.id.textSubtitle;
    public static int textValue = R.id.textValue;
    public static int thirdOption = R.id.thirdOption;
    public static int toolbar = R.id.toolbar;
    public static int toolbarLayout = R.id.toolbarLayout;
    public static int tvCommunityName = R.id.tvCommunityName;
    public static int tvDelete = R.id.tvDelete;
    public static int tvName = R.id.tvName;
    public static int tvPassMode = R.id.tvPassMode;
    public static int tvStatus = R.id.tvStatus;
    public static int tvSwitch = R.id.tvSwitch;
    public static int tvTimeRange = R.id.tvTimeRange;
    public static int tvUpdateTime = R.id.tvUpdateTime;
    public static int tvVisitType = R.id.tvVisitType;
    public static int userNameText = R.id.userNameText;
    public static int validDateText = R.id.validDateText;
    public static int viewDivider = R.id.viewDivider;
    public static int visitStateText = R.id.visitStateText;
    public static int visitorRecordCollapsingToolbar = R.id.visitorRecordCollapsingToolbar;
    public static int visitorRecordPageView = R.id.visitorRecordPageView;
    public static int visitorRecordTitleText = R.id.visitorRecordTitleText;
    public static int visitorRecordToolbar = R.id.visitorRecordToolbar;
}
