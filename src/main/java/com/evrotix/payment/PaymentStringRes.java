/*
 * Holds the string resource ids the payment screens show, as public static int fields. A field
 * carries only the id, and a caller turns it into text through the Android resource APIs. The
 * fields are not final, so every read goes to the field at run time and a reassignment reaches all
 * later readers. A first block of literal ids is followed by fields that take their values from
 * the imported R.string constants.
 */
package com.evrotix.payment;

import com.belberio.evrotix.R;

public final class PaymentStringRes {

    /**
     * These literals run in name order from A to Z and then A0 to D0, and their values rise down
     * the block. A value that names no string in the resource table only fails when a caller looks
     * it up, with Resources.NotFoundException.
     */
    public static int stringLowerA = 2131886124;
    public static int stringLowerB = 2131886255;
    public static int stringLowerC = 2131886284;
    public static int stringLowerD = 2131886285;
    public static int stringLowerE = 2131886286;
    public static int stringLowerF = 2131886343;
    public static int stringLowerG = 2131886344;
    public static int stringLowerH = 2131886353;
    public static int stringLowerI = 2131886355;
    public static int stringLowerJ = 2131886371;
    public static int stringLowerK = 2131886379;
    public static int stringLowerL = 2131886391;
    public static int stringLowerM = 2131886396;
    public static int stringLowerN = 2131886402;
    public static int stringLowerO = 2131886403;
    public static int stringLowerP = 2131886404;
    public static int stringLowerQ = 2131886428;
    public static int stringLowerR = 2131886621;
    public static int stringLowerS = 2131886622;
    public static int stringLowerT = 2131886623;
    public static int stringLowerU = 2131886624;
    public static int stringLowerV = 2131886640;
    public static int stringLowerW = 2131886647;
    public static int stringLowerX = 2131886648;
    public static int stringLowerY = 2131886715;
    public static int stringLowerZ = 2131886766;
    public static int stringUpperA = 2131886785;
    public static int stringUpperB = 2131886807;
    public static int stringUpperC = 2131886808;
    public static int stringUpperD = 2131886810;
    public static int stringUpperE = 2131886811;
    public static int stringUpperF = 2131886814;
    public static int stringUpperG = 2131886815;
    public static int stringUpperH = 2131886816;
    public static int stringUpperI = 2131886889;
    public static int stringUpperJ = 2131886964;
    public static int stringUpperK = 2131887010;
    public static int stringUpperL = 2131887038;
    public static int stringUpperM = 2131887047;
    public static int stringUpperN = 2131887065;
    public static int stringUpperO = 2131887118;
    public static int stringUpperP = 2131887130;
    public static int stringUpperQ = 2131887131;
    public static int stringUpperR = 2131887133;
    public static int stringUpperS = 2131887165;
    public static int stringUpperT = 2131887166;
    public static int stringUpperU = 2131887172;
    public static int stringUpperV = 2131887174;
    public static int stringUpperW = 2131887182;
    public static int stringUpperX = 2131887184;
    public static int stringUpperY = 2131887185;
    public static int stringUpperZ = 2131887186;
    /**
     * The 0-suffixed names continue the sequence after Z and are separate fields from stringLowerA
     * through stringLowerD.
     */
    public static int stringLowerA0 = 2131887187;
    public static int stringLowerB0 = 2131887321;
    public static int stringLowerC0 = 2131887520;
    public static int stringLowerD0 = 2131887521;
    /**
     * From here each field has the same name as the R.string entry it reads, including the
     * snake_case ones such as card_value, so a field can be found by its string name.
     */
    public static int amountEmpty = R.string.amountEmpty;
    /**
     * Whether a string such as amountFormat takes format arguments is set by the string resource,
     * not here. A caller passing arguments to getString must match the placeholders that resource
     * declares.
     */
    public static int amountFormat = R.string.amountFormat;
    public static int card_value = R.string.card_value;
    public static int depositAmountEmpty = R.string.depositAmountEmpty;
    public static int depositAmountFormat = R.string.depositAmountFormat;
    public static int depositMonthAmount = R.string.depositMonthAmount;
    /**
     * dialogConfirm, positiveText and confirmPay read three different R.string entries, so
     * changing one of these labels leaves the others as they were.
     */
    public static int dialogConfirm = R.string.dialogConfirm;
    public static int maxCountExceeded = R.string.maxCountExceeded;
    public static int monthLimitTips = R.string.monthLimitTips;
    public static int pointsDialogTitle = R.string.pointsDialogTitle;
    public static int prestoreTabAmount = R.string.prestoreTabAmount;
    public static int prestoreTabMonth = R.string.prestoreTabMonth;
    public static int amount_hint = R.string.amount_hint;
    public static int amount_hint_arrear = R.string.amount_hint_arrear;
    public static int points_discount_hint = R.string.points_discount_hint;
    public static int points_no_discount_info = R.string.points_no_discount_info;
    public static int decimalTitle = R.string.decimalTitle;
    public static int integerTitle = R.string.integerTitle;
    public static int title_pay_living = R.string.title_pay_living;
    public static int switch_community = R.string.switch_community;
    public static int switch_community_for_pay = R.string.switch_community_for_pay;
    public static int state_empty_tip = R.string.state_empty_tip;
    public static int no_arrears_tip = R.string.no_arrears_tip;
    public static int monthBillAmountTitle = R.string.monthBillAmountTitle;
    public static int paidBillAmountTitle = R.string.paidBillAmountTitle;
    public static int noArrearsText = R.string.noArrearsText;
    public static int frozenAmountFormat = R.string.frozenAmountFormat;
    public static int holdPriceFormat = R.string.holdPriceFormat;
    public static int arrearsPriceFormat = R.string.arrearsPriceFormat;
    public static int positiveText = R.string.positiveText;
    public static int negativeText = R.string.negativeText;
    public static int payCancelled = R.string.payCancelled;
    public static int confirmBillTitle = R.string.confirmBillTitle;
    public static int totalLabel = R.string.totalLabel;
    public static int confirmPay = R.string.confirmPay;
    public static int emptyTip = R.string.emptyTip;
    public static int arrearsTip = R.string.arrearsTip;
    public static int payDisabledTip = R.string.payDisabledTip;
    /**
     * The prestore_ fields keep snake_case names that match their resources, while
     * prestoreTabAmount and prestoreTabMonth above use camelCase. Both styles are kept as they
     * stand.
     */
    public static int prestore_share_not_enabled = R.string.prestore_share_not_enabled;
    public static int prestore_title = R.string.prestore_title;
    public static int prestore_hint = R.string.prestore_hint;
    public static int prestore_max_tip = R.string.prestore_max_tip;
    public static int total_star_tips = R.string.total_star_tips;
    public static int payment_create_order_failed = R.string.payment_create_order_failed;
    public static int currentCommunityAmountFormat = R.string.currentCommunityAmountFormat;
    public static int billFreeze = R.string.billFreeze;
    public static int billMustPay = R.string.billMustPay;
    public static int billPaid = R.string.billPaid;
    /**
     * fosenAmountFormat is spelled exactly as its R.string entry, so renaming the field alone
     * would not rename the resource.
     */
    public static int fosenAmountFormat = R.string.fosenAmountFormat;
    public static int allBillMustPayFormat = R.string.allBillMustPayFormat;
    public static int mustPayFormat = R.string.mustPayFormat;
    public static int selectAssetTitle = R.string.selectAssetTitle;
    public static int monthBillTitle = R.string.monthBillTitle;
    public static int allBillTitle = R.string.allBillTitle;
    public static int emptyBillText = R.string.emptyBillText;
    /**
     * The fields from here to the end are camelCase, and each reads the R.string entry of the same
     * name.
     */
    public static int deductRangeFormat = R.string.deductRangeFormat;
    public static int pointsNotEnough = R.string.pointsNotEnough;
    public static int pointsNotEnoughOption = R.string.pointsNotEnoughOption;
    public static int pointsRatioFormat = R.string.pointsRatioFormat;
    public static int pointsUnavailable = R.string.pointsUnavailable;
    public static int useAllPointsFormat = R.string.useAllPointsFormat;
    public static int usePoints = R.string.usePoints;
    public static int usedPointsEmpty = R.string.usedPointsEmpty;
    /**
     * usedPointsFormat and usedPointsEmpty are separate resources, and this class makes no choice
     * between them.
     */
    public static int usedPointsFormat = R.string.usedPointsFormat;
}
