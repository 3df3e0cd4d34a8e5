/*
 * Holds the layout resource ids that the payment screens inflate, as public static int fields that
 * callers read at run time. The fields are not final, so Java does not inline them into callers,
 * and any code may reassign one; every later reader then sees the new value. The first block gives
 * ids as integer literals. The rest take their values from the R.layout constants of the imported
 * R class, so they follow whatever ids the build assigns. Some fields share one layout, so
 * renaming a layout file can affect several fields at once.
 */
package com.evrotix.payment;

import com.belberio.evrotix.R;

public final class PaymentLayoutIds {

    /**
     * Literal ids begin here and rise in value down the block. Each one must match an id the app's
     * resource table holds, because nothing here checks it and a wrong value only fails when a
     * caller inflates it.
     */
    public static int layoutLowerA = 2131558434;
    public static int layoutLowerB = 2131558435;
    public static int layoutLowerC = 2131558439;
    public static int layoutLowerD = 2131558443;
    public static int layoutLowerE = 2131558445;
    public static int layoutLowerF = 2131558446;
    public static int layoutLowerG = 2131558453;
    public static int layoutLowerH = 2131558471;
    public static int layoutLowerI = 2131558480;
    public static int layoutLowerJ = 2131558505;
    public static int layoutLowerK = 2131558506;
    public static int layoutLowerL = 2131558507;
    public static int layoutLowerM = 2131558508;
    public static int layoutLowerN = 2131558509;
    public static int layoutLowerO = 2131558510;
    public static int layoutLowerP = 2131558511;
    public static int layoutLowerQ = 2131558512;
    public static int layoutLowerR = 2131558513;
    public static int layoutLowerS = 2131558568;
    public static int layoutLowerT = 2131558580;
    public static int layoutLowerU = 2131558581;
    public static int layoutLowerV = 2131558582;
    public static int layoutLowerW = 2131558583;
    public static int layoutLowerX = 2131558584;
    public static int layoutLowerY = 2131558585;
    public static int layoutLowerZ = 2131558586;
    public static int layoutUpperA = 2131558587;
    public static int layoutUpperB = 2131558588;
    public static int layoutUpperC = 2131558589;
    public static int layoutUpperD = 2131558590;
    public static int layoutUpperE = 2131558591;
    public static int layoutUpperF = 2131558603;
    public static int layoutUpperG = 2131558604;
    public static int layoutUpperH = 2131558606;
    public static int layoutUpperI = 2131558607;
    public static int layoutUpperJ = 2131558608;
    public static int layoutUpperK = 2131558614;
    public static int layoutUpperL = 2131558615;
    public static int layoutUpperM = 2131558666;
    public static int layoutUpperN = 2131558667;
    public static int layoutUpperO = 2131558671;
    public static int layoutUpperP = 2131558712;
    public static int layoutUpperQ = 2131558739;
    public static int layoutUpperR = 2131558740;
    public static int layoutUpperS = 2131558743;
    public static int layoutUpperT = 2131558745;
    public static int layoutUpperU = 2131558746;
    public static int layoutUpperV = 2131558754;
    public static int layoutUpperW = 2131558766;
    public static int layoutUpperX = 2131558781;
    public static int layoutUpperY = 2131558782;
    public static int layoutUpperZ = 2131558783;
    /**
     * After the letter Z the names restart with a 0 suffix, so layoutLowerA0 is a separate field
     * from layoutLowerA and holds a different literal.
     */
    public static int layoutLowerA0 = 2131558784;
    public static int layoutLowerB0 = 2131558785;
    public static int layoutLowerC0 = 2131558799;
    public static int layoutLowerD0 = 2131558826;
    public static int layoutLowerE0 = 2131558827;
    public static int layoutLowerF0 = 2131558867;
    public static int layoutLowerG0 = 2131559014;
    public static int layoutLowerH0 = 2131559016;
    public static int layoutLowerI0 = 2131559017;
    public static int layoutLowerJ0 = 2131559019;
    public static int layoutLowerK0 = 2131559067;
    public static int layoutLowerL0 = 2131559068;
    public static int layoutLowerM0 = 2131559105;
    /**
     * From here on each value comes from R.layout, so the field follows the named layout file
     * through rebuilds instead of keeping a fixed number.
     */
    public static int amountCard = R.layout.card_deposit_amount_layout;
    public static int arrearsCard = R.layout.card_bill_detail_item_layout;
    public static int arrearsReceiptCard = R.layout.card_arrears_receipt_view_model;
    public static int cardBillConfirmItem = R.layout.card_bill_confirm_item_view_model;
    public static int card_detail = R.layout.card_receipt_detail_item_layout;
    public static int card_summary = R.layout.card_arrears_asset_view_model;
    public static int depositCard = R.layout.card_deposit_layout;
    public static int depositCombineCard = R.layout.card_deposit_combine_layout;
    public static int indentedExpenseLayout = R.layout.indented_expense;
    public static int layoutFeeCard = R.layout.card_deposit_fee_layout;
    /**
     * layoutRecycler and recycler_layout further down point to different files, layout_recycler
     * and payment_recycler_layout, so the two names cannot be swapped for each other.
     */
    public static int layoutRecycler = R.layout.layout_recycler;
    public static int pointsExchange = R.layout.sheet_points_selected_layout;
    public static int prestoreDialog = R.layout.dialog_layout_prestore_custom_amount;
    public static int simpleList = R.layout.simple_list;
    public static int singleText = R.layout.single_text;
    public static int textItemCard = R.layout.card_deposit_balance_view_model;
    public static int twoTextItem = R.layout.two_text_item;
    public static int usageDetailLayout = R.layout.card_usage_item_layout;
    public static int layoutDeposit = R.layout.view_edit_deposit;
    /**
     * prestoreWrapped and the two fields after it all resolve to
     * layout_item_prestore_custom_amount. Repointing one of them leaves the others on the old
     * layout, so edit all three together if they must stay alike.
     */
    public static int prestoreWrapped = R.layout.layout_item_prestore_custom_amount;
    public static int layout_item_prestore_custom_amount = R.layout.layout_item_prestore_custom_amount;
    public static int layoutItemPrestoreCustomAmount = R.layout.layout_item_prestore_custom_amount;
    public static int layoutStandardItem = R.layout.card_payment_item_standard;
    public static int detailGrid = R.layout.detail_grid;
    public static int summary = R.layout.payment_summary;
    public static int layoutStandardViewModel = R.layout.payment_standard;
    public static int toolbarLayout = R.layout.payment_toolbar_layout;
    public static int arrearsSummary = R.layout.payment_arrears_summary;
    /**
     * itemHouseBillDetail and itemPenalty both name item_house_bill_detail, so both kinds of row
     * inflate the same view and bind against the same view ids.
     */
    public static int itemHouseBillDetail = R.layout.item_house_bill_detail;
    public static int itemPenalty = R.layout.item_house_bill_detail;
    public static int buttonGroup = R.layout.payment_button_group;
    public static int paymentArrears = R.layout.payment_arrears;
    public static int layoutPaymentConfirm = R.layout.payment_confirm;
    public static int pageView = R.layout.payment_page_view;
    public static int homeBanner = R.layout.payment_home_banner;
    public static int pageStateLayout = R.layout.payment_page_state_layout;
    public static int toolbarPage = R.layout.payment_toolbar_page;
    public static int itemChosenArrears = R.layout.item_chosen_arrears;
    public static int toolbarList = R.layout.payment_toolbar_list;
    public static int billItem = R.layout.payment_bill_item;
    /**
     * billItem and billDetailItem use payment_bill_item and payment_bill_detail_item, which are
     * separate from the item_house_bill files used elsewhere in this class.
     */
    public static int billDetailItem = R.layout.payment_bill_detail_item;
    public static int scoreItem = R.layout.payment_score_item;
    public static int includeList = R.layout.payment_include_list;
    public static int infoHeader = R.layout.payment_info_header;
    public static int recycler_layout = R.layout.payment_recycler_layout;
    public static int payFooter = R.layout.payment_pay_footer;
    /**
     * Despite its constant-style name, PAY_CHANNEL_ITEM can be reassigned like every other field
     * here, because it too lacks final.
     */
    public static int PAY_CHANNEL_ITEM = R.layout.pay_channel;
    public static int itemPaymentRecord = R.layout.item_payment_record;
    public static int layoutCollapsingRefresh = R.layout.payment_collapsing_refresh;
    public static int layoutCollapsingList = R.layout.payment_collapsing_list;
    public static int singleTitle = R.layout.payment_single_title;
    public static int listHeader = R.layout.payment_list_header;
    /**
     * itemBill names item_house_bill, a different file from the item_house_bill_detail used by
     * itemHouseBillDetail and itemPenalty.
     */
    public static int itemBill = R.layout.item_house_bill;
    public static int allBill = R.layout.payment_all_bill;
    public static int housePrestore = R.layout.payment_house_prestore;
    public static int itemPayHomeTitle = R.layout.item_pay_home_title;
    public static int itemPayHomeUnit = R.layout.item_pay_home_unit;
    public static int itemRemark = R.layout.item_payment_remark;
    public static int yearItem = R.layout.payment_year_item;
    public static int paymentForm = R.layout.payment_points_form;
    public static int itemScore = R.layout.payment_item_score;
    /**
     * listSummary, the last field, names payment_list_summary, which is distinct from the
     * payment_summary layout held in summary.
     */
    public static int listSummary = R.layout.payment_list_summary;
}
