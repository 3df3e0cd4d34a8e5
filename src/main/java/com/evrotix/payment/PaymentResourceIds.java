/*
 * Collects view ids for the payment layouts as public static ints. The first block holds fixed
 * literal values under lettered names in six series. The named block after it reads R.id when the
 * class initialises, and several of its fields share an id with another field. No field is final,
 * so none is a constant expression: they cannot be switch case labels, and assigning one at run
 * time changes it for every reader.
 */
package com.evrotix.payment;

import com.belberio.evrotix.R;

public final class PaymentResourceIds {
  /**
   * Upper-case letters A to R each have three fields: a bare name and the suffixes 0 and 1. Within
   * each suffix the values rise with the letter; for example, resIdUpperA is 2131362269 and
   * resIdUpperB is 2131362282.
   */
  public static int resIdUpperA = 2131362269;

  /**
   * resIdUpperA0 holds the same number as MessageIdIds.messageId4, and resIdUpperC, resIdUpperF0,
   * resIdUpperJ1 and resIdUpperR1 likewise equal messageId1, messageId6, messageId10 and
   * messageId11.
   */
  public static int resIdUpperA0 = 2131363557;

  public static int resIdUpperA1 = 2131363978;

  public static int resIdUpperB = 2131362282;

  public static int resIdUpperB0 = 2131363590;

  public static int resIdUpperB1 = 2131363987;

  public static int resIdUpperC = 2131362297;

  public static int resIdUpperC0 = 2131363631;

  public static int resIdUpperC1 = 2131363989;

  public static int resIdUpperD = 2131362446;

  public static int resIdUpperD0 = 2131363635;

  public static int resIdUpperD1 = 2131364010;

  public static int resIdUpperE = 2131362574;

  public static int resIdUpperE0 = 2131363706;

  public static int resIdUpperE1 = 2131364014;

  public static int resIdUpperF = 2131362624;

  public static int resIdUpperF0 = 2131363708;

  public static int resIdUpperF1 = 2131364020;

  public static int resIdUpperG = 2131362625;

  public static int resIdUpperG0 = 2131363715;

  public static int resIdUpperG1 = 2131364025;

  public static int resIdUpperH = 2131362657;

  public static int resIdUpperH0 = 2131363759;

  public static int resIdUpperH1 = 2131364041;

  public static int resIdUpperI = 2131362699;

  public static int resIdUpperI0 = 2131363760;

  public static int resIdUpperI1 = 2131364065;

  public static int resIdUpperJ = 2131362710;

  public static int resIdUpperJ0 = 2131363761;

  public static int resIdUpperJ1 = 2131364066;

  public static int resIdUpperK = 2131362750;

  public static int resIdUpperK0 = 2131363762;

  public static int resIdUpperK1 = 2131364069;

  public static int resIdUpperL = 2131362752;

  public static int resIdUpperL0 = 2131363763;

  public static int resIdUpperL1 = 2131364073;

  public static int resIdUpperM = 2131362753;

  public static int resIdUpperM0 = 2131363764;

  public static int resIdUpperM1 = 2131364075;

  public static int resIdUpperN = 2131362761;

  public static int resIdUpperN0 = 2131363765;

  public static int resIdUpperN1 = 2131364076;

  public static int resIdUpperO = 2131362769;

  public static int resIdUpperO0 = 2131363768;

  public static int resIdUpperO1 = 2131364078;

  public static int resIdUpperP = 2131362785;

  public static int resIdUpperP0 = 2131363771;

  public static int resIdUpperP1 = 2131364081;

  public static int resIdUpperQ = 2131362787;

  public static int resIdUpperQ0 = 2131363782;

  public static int resIdUpperQ1 = 2131364103;

  public static int resIdUpperR = 2131362812;

  public static int resIdUpperR0 = 2131363783;

  public static int resIdUpperR1 = 2131364152;

  /**
   * From S to Z the upper-case series has only the bare and 0-suffixed fields, with no 1 suffix.
   * The lower-case series below keeps all three suffixes for every letter.
   */
  public static int resIdUpperS = 2131362815;

  public static int resIdUpperS0 = 2131363785;

  public static int resIdUpperT = 2131362819;

  public static int resIdUpperT0 = 2131363793;

  public static int resIdUpperU = 2131362827;

  public static int resIdUpperU0 = 2131363801;

  public static int resIdUpperV = 2131362870;

  public static int resIdUpperV0 = 2131363807;

  public static int resIdUpperW = 2131362883;

  public static int resIdUpperW0 = 2131363820;

  public static int resIdUpperX = 2131362905;

  public static int resIdUpperX0 = 2131363822;

  public static int resIdUpperY = 2131362918;

  public static int resIdUpperY0 = 2131363824;

  public static int resIdUpperZ = 2131362919;

  public static int resIdUpperZ0 = 2131363832;

  /**
   * Lower-case letters A to Z each have three fields. Across the whole block the six series do not
   * overlap and rise in this order: lower bare, upper bare, lower 0, upper 0, lower 1, upper 1.
   * For example, resIdLowerZ is 2131362259, just below resIdUpperA at 2131362269, and resIdUpperZ
   * at 2131362919 sits just below resIdLowerA0 at 2131362920.
   */
  public static int resIdLowerA = 2131361875;

  public static int resIdLowerA0 = 2131362920;

  public static int resIdLowerA1 = 2131363842;

  public static int resIdLowerB = 2131361913;

  public static int resIdLowerB0 = 2131362921;

  public static int resIdLowerB1 = 2131363866;

  public static int resIdLowerC = 2131361934;

  public static int resIdLowerC0 = 2131363101;

  public static int resIdLowerC1 = 2131363867;

  public static int resIdLowerD = 2131361938;

  public static int resIdLowerD0 = 2131363130;

  public static int resIdLowerD1 = 2131363868;

  public static int resIdLowerE = 2131361940;

  public static int resIdLowerE0 = 2131363131;

  public static int resIdLowerE1 = 2131363872;

  public static int resIdLowerF = 2131361976;

  public static int resIdLowerF0 = 2131363132;

  public static int resIdLowerF1 = 2131363873;

  public static int resIdLowerG = 2131362009;

  public static int resIdLowerG0 = 2131363134;

  public static int resIdLowerG1 = 2131363880;

  public static int resIdLowerH = 2131362020;

  public static int resIdLowerH0 = 2131363136;

  public static int resIdLowerH1 = 2131363881;

  public static int resIdLowerI = 2131362030;

  public static int resIdLowerI0 = 2131363138;

  public static int resIdLowerI1 = 2131363884;

  public static int resIdLowerJ = 2131362045;

  public static int resIdLowerJ0 = 2131363233;

  public static int resIdLowerJ1 = 2131363893;

  public static int resIdLowerK = 2131362053;

  public static int resIdLowerK0 = 2131363244;

  public static int resIdLowerK1 = 2131363894;

  public static int resIdLowerL = 2131362056;

  public static int resIdLowerL0 = 2131363251;

  public static int resIdLowerL1 = 2131363906;

  public static int resIdLowerM = 2131362063;

  public static int resIdLowerM0 = 2131363260;

  public static int resIdLowerM1 = 2131363907;

  public static int resIdLowerN = 2131362133;

  public static int resIdLowerN0 = 2131363271;

  public static int resIdLowerN1 = 2131363908;

  public static int resIdLowerO = 2131362173;

  public static int resIdLowerO0 = 2131363286;

  public static int resIdLowerO1 = 2131363909;

  public static int resIdLowerP = 2131362177;

  public static int resIdLowerP0 = 2131363310;

  public static int resIdLowerP1 = 2131363910;

  public static int resIdLowerQ = 2131362196;

  public static int resIdLowerQ0 = 2131363350;

  public static int resIdLowerQ1 = 2131363911;

  public static int resIdLowerR = 2131362222;

  public static int resIdLowerR0 = 2131363351;

  public static int resIdLowerR1 = 2131363912;

  public static int resIdLowerS = 2131362223;

  public static int resIdLowerS0 = 2131363352;

  public static int resIdLowerS1 = 2131363931;

  public static int resIdLowerT = 2131362226;

  public static int resIdLowerT0 = 2131363354;

  public static int resIdLowerT1 = 2131363933;

  public static int resIdLowerU = 2131362230;

  public static int resIdLowerU0 = 2131363356;

  public static int resIdLowerU1 = 2131363935;

  public static int resIdLowerV = 2131362246;

  public static int resIdLowerV0 = 2131363362;

  public static int resIdLowerV1 = 2131363945;

  public static int resIdLowerW = 2131362251;

  public static int resIdLowerW0 = 2131363370;

  public static int resIdLowerW1 = 2131363946;

  public static int resIdLowerX = 2131362253;

  public static int resIdLowerX0 = 2131363371;

  public static int resIdLowerX1 = 2131363969;

  public static int resIdLowerY = 2131362258;

  public static int resIdLowerY0 = 2131363503;

  public static int resIdLowerY1 = 2131363972;

  public static int resIdLowerZ = 2131362259;

  public static int resIdLowerZ0 = 2131363530;

  public static int resIdLowerZ1 = 2131363977;
  /**
   * From here on, each field reads R.id, so its value follows the resource table rather than a
   * literal. Field names mix camelCase and snake_case, and pairs such as contentView and
   * content_view, or recyclerView and recycler_view, name different R.id entries.
   */
  public static int customDeductionOption = R.id.customDeductionOption;
  public static int fullDeductionOption = R.id.fullDeductionOption;
  public static int listRecycler = R.id.listRecycler;
  public static int noDeductionOption = R.id.noDeductionOption;
  public static int recyclerView = R.id.recyclerView;
  public static int titleView = R.id.titleView;
  public static int valueView = R.id.valueView;
  public static int contentView = R.id.contentView;
  public static int subtitleView = R.id.subtitleView;
  public static int root_view = R.id.root_view;
  public static int card_line = R.id.card_line;
  public static int content_view = R.id.content_view;
  public static int labelTwo = R.id.labelTwo;
  public static int textView10 = R.id.textView10;
  public static int textView7 = R.id.textView7;
  public static int textView9 = R.id.textView9;
  public static int firstRecyclerViewId = R.id.firstRecyclerView;
  public static int secondRecyclerViewId = R.id.secondRecyclerView;
  public static int detailText = R.id.detailText;
  /**
   * divider is also reached through lineView further down, which reads the same R.id.divider.
   */
  public static int divider = R.id.divider;
  public static int dateText = R.id.dateText;
  public static int labelText = R.id.labelText;
  public static int footerTipsLayout = R.id.footerTipsLayout;
  public static int headerLayout = R.id.headerLayout;
  public static int contentLayout = R.id.contentLayout;
  public static int detailActionText = R.id.detailActionText;
  public static int detailIcon = R.id.detailIcon;
  public static int detailSubtitleText = R.id.detailSubtitleText;
  public static int detailTitleText = R.id.detailTitleText;
  public static int detailValueText = R.id.detailValueText;
  public static int summaryActionText = R.id.summaryActionText;
  public static int summaryIcon = R.id.summaryIcon;
  public static int summarySubtitleText = R.id.summarySubtitleText;
  public static int summaryTitleText = R.id.summaryTitleText;
  public static int valueText = R.id.valueText;
  public static int toolbar = R.id.toolbar;
  public static int appBarLayout = R.id.appBarLayout;
  public static int collapsingToolbar = R.id.collapsingToolbar;
  public static int swipeRefresh = R.id.swipeRefresh;
  public static int header = R.id.header;
  public static int content = R.id.content;
  public static int icon = R.id.icon;
  /**
   * title0 and title1, status0 and status1, and bottom0 and bottom1 each read their own R.id
   * entry; the members of each pair differ only by their digit suffix.
   */
  public static int title0 = R.id.title0;
  public static int title1 = R.id.title1;
  public static int amount = R.id.amount;
  public static int status0 = R.id.status0;
  public static int status1 = R.id.status1;
  public static int bottom0 = R.id.bottom0;
  public static int bottom1 = R.id.bottom1;
  public static int firstButton = R.id.firstButton;
  public static int secondButton = R.id.secondButton;
  public static int thirdButton = R.id.thirdButton;
  public static int fourthButton = R.id.fourthButton;
  public static int pageView = R.id.pageView;
  public static int amountLabel = R.id.amountLabel;
  public static int pageImage = R.id.pageImage;
  public static int statePageView = R.id.statePageView;
  public static int banner = R.id.banner;
  public static int iconImage = R.id.iconImage;
  public static int bannerLayout = R.id.bannerLayout;
  public static int bottomImage = R.id.bottomImage;
  public static int bannerTitle = R.id.bannerTitle;
  public static int bannerSubtitle = R.id.bannerSubtitle;
  public static int moreText = R.id.moreText;
  public static int actionView = R.id.actionView;
  public static int frameContainer = R.id.frameContainer;
  public static int titleBar = R.id.titleBar;
  public static int titleText = R.id.titleText;
  public static int subtitleText = R.id.subtitleText;
    public static int tvHouse = R.id.tvHouse;
    public static int tvMonth = R.id.tvMonth;
    public static int tvAmount = R.id.tvAmount;
    /**
     * billDetailView reads R.id.tvMonth, the same id as tvMonth just above, so the two fields hold
     * equal values unless one is reassigned.
     */
    public static int billDetailView = R.id.tvMonth;
    public static int actionButton = R.id.actionButton;
    public static int itemList = R.id.itemList;
    public static int toolbarLayout = R.id.toolbarLayout;
    public static int leftTv = R.id.leftTv;
    public static int rightTv = R.id.rightTv;
    /**
     * lineView reads R.id.divider, so it equals the divider field above.
     */
    public static int lineView = R.id.divider;
    public static int summaryMeterText = R.id.summaryMeterText;
    public static int ivBack = R.id.ivBack;
    public static int tvTitle = R.id.tvTitle;
    public static int tvTips = R.id.tvTips;
    public static int headerInclude = R.id.headerInclude;
    public static int arrears_info = R.id.arrears_info;
    public static int footer_binding = R.id.footer_binding;
    public static int recycler_view = R.id.recycler_view;
    public static int layoutDetail = R.id.layoutDetail;
    public static int layoutPay = R.id.layoutPay;
    public static int tvTotalLabel = R.id.tvTotalLabel;
    public static int tvTotalAmount = R.id.tvTotalAmount;
    public static int tvHint = R.id.tvHint;
    public static int tvStarTips = R.id.tvStarTips;
    public static int tvPayTips = R.id.tvPayTips;
    public static int btnPay = R.id.btnPay;
    public static int menuMonthBill = R.id.menuMonthBill;
    public static int tvDate = R.id.tvDate;
    public static int tvFeeAmount = R.id.tvFeeAmount;
    public static int tvFeeType = R.id.tvFeeType;
    public static int tvHouseName = R.id.tvHouseName;
    public static int refreshLayout = R.id.refreshLayout;
    public static int refreshRecyclerView = R.id.refreshRecyclerView;
    public static int singleTitleText = R.id.singleTitleText;
    public static int button = R.id.button;
    public static int listRecyclerView = R.id.listRecyclerView;
    public static int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static int bodyLayout = R.id.bodyLayout;
    public static int emptyText = R.id.emptyText;
    public static int footerInclude = R.id.footerInclude;
    public static int listView = R.id.listView;
    public static int anotherPaymentButton = R.id.anotherPaymentButton;
    public static int clContent = R.id.clContent;
    public static int viewBottomLine = R.id.viewBottomLine;
    public static int tvName = R.id.tvName;
    public static int tvBillAmount = R.id.tvBillAmount;
    public static int ivArrow = R.id.ivArrow;
    public static int cbSelect = R.id.cbSelect;
    /**
     * billItem and housePaySubItem read R.id entries whose names carry a payment_ prefix that the
     * field names drop.
     */
    public static int billItem = R.id.payment_bill_item;
    public static int housePaySubItem = R.id.payment_house_pay_sub_item;
    public static int tvAsset = R.id.tvAsset;
    public static int btnOneKeyPayment = R.id.btnOneKeyPayment;
    public static int cardView = R.id.cardView;
    public static int clPayHomeTitle = R.id.clPayHomeTitle;
    public static int ivDelete = R.id.ivDelete;
    public static int tvCurrentCommunityAmount = R.id.tvCurrentCommunityAmount;
    public static int tvPayHomeTitle = R.id.tvPayHomeTitle;
    public static int tvRemark = R.id.tvRemark;
    public static int yearView = R.id.yearView;
    /**
     * billTypeView and billValueView repeat leftTv and rightTv, and amountView repeats
     * summaryMeterText, so either name yields the same id.
     */
    public static int billTypeView = R.id.leftTv;
    public static int billValueView = R.id.rightTv;
    public static int detailIndicator = R.id.detailIndicator;
    public static int amountView = R.id.summaryMeterText;
    public static int clPoints = R.id.clPoints;
    public static int imgScore = R.id.imgScore;
    public static int totalAmountTv = R.id.totalAmountTv;
    public static int tvUseScore = R.id.tvUseScore;
    /**
     * rbNoUse, rbUse and rbDiy read R.id.radioCard, radioCash and radioTransfer, the same ids as
     * the three fields that follow them, so each pair is interchangeable as an id.
     */
    public static int rbNoUse = R.id.radioCard;
    public static int rbUse = R.id.radioCash;
    public static int rbDiy = R.id.radioTransfer;
    public static int radioCard = R.id.radioCard;
    public static int radioCash = R.id.radioCash;
    public static int radioTransfer = R.id.radioTransfer;
    public static int amountEdit = R.id.amountEdit;
    public static int confirmButton = R.id.confirmButton;
    /**
     * The label fields from labelAmount to labelType each read the R.id entry of the same name, so
     * renaming a view id in a layout requires renaming the matching R.id reference here.
     */
    public static int labelAmount = R.id.labelAmount;
    public static int labelCode = R.id.labelCode;
    public static int labelDate = R.id.labelDate;
    public static int labelFee = R.id.labelFee;
    public static int labelName = R.id.labelName;
    public static int labelNote = R.id.labelNote;
    public static int labelNumber = R.id.labelNumber;
    public static int labelStatus = R.id.labelStatus;
    public static int labelType = R.id.labelType;
    public static int layoutBottom = R.id.layoutBottom;
    public static int layoutTop = R.id.layoutTop;
    public static int paymentGroup = R.id.paymentGroup;
    public static int summaryList = R.id.summaryList;
    public static int countText = R.id.countText;
}
