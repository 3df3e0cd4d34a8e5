package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ResourceIds {
    public static int actionIcon = R.id.actionIcon;
    public static int agree_check_box = R.id.agree_check_box;
    public static int appBar = R.id.appBar;
    public static int collapsing_toolbar = R.id.collapsing_toolbar;
    public static int content_layout = R.id.content_layout;
    public static int countText = R.id.countText;
    public static int divider = R.id.divider;
    public static int firstText = R.id.firstText;
    public static int header = R.id.header;
    public static int headerTitle = R.id.headerTitle;
    public static int label_one = R.id.label_one;
    public static int label_three = R.id.label_three;
    public static int label_two = R.id.label_two;
    public static int licenceCardSearchEditText = R.id.licenceCardSearchEditText;
    public static int noscrollList = R.id.noscrollList;
    public static int optionA = R.id.optionA;
    public static int optionB = R.id.optionB;
    public static int optionC = R.id.optionC;
    public static int optionD = R.id.optionD;
    public static int optionDivider = R.id.optionDivider;
    public static int optionE = R.id.optionE;
    public static int optionGroup = R.id.optionGroup;
    public static int parking_card = R.id.parking_card;
    public static int primaryText = R.id.primaryText;
    public static int scroll_view = R.id.scroll_view;
    public static int searchContinue = R.id.searchContinue;
    public static int searchInput = R.id.searchInput;
    public static int secondText = R.id.secondText;
    public static int secondaryText = R.id.secondaryText;
    public static int section_five = R.id.section_five;
    public static int section_four = R.id.section_four;
    public static int section_one = R.id.section_one;
    public static int section_three = R.id.section_three;
    public static int section_two = R.id.section_two;
    public static int submit_button = R.id.submit_button;
    public static int tabLayout = R.id.tabLayout;
    public static int thirdText = R.id.thirdText;
    public static int titleText = R.id.titleText;
    public static int title_text = R.id.title_text;
    public static int toolbar = R.id.toolbar;
    public static int viewPager = R.id.viewPager;
    public static int cardView = R.id.cardView;
    public static int cardRecyclerView = R.id.cardRecyclerView;
    public static int headerText = R.id.headerText;
    public static int footerText = R.id.footerText;
    public static int banner = R.id.banner;
    public static int card_one = R.id.card_one;
    public static int card_two = R.id.card_two;
    public static int image_one = R.id.image_one;
    public static int image_two = R.id.image_two;
    public static int title_view = R.id.title_view;
    public static int labelText = R.id.labelText;
    public static int valueText = R.id.valueText;
    public static int iv_close = R.id.iv_close;
    public static int tv_consult = R.id.tv_consult;
    public static int recycler_view = R.id.recycler_view;
    public static int iv_icon = R.id.iv_icon;
    public static int tv_title = R.id.tv_title;
    public static int btn_call = R.id.id_keeper_on;
    public static int btn_auth = R.id.cl_keeper_off;
}
