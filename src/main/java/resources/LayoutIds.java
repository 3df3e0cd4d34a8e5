package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int activityAddOpenInvite = R.layout.activity_add_open_invite;
    public static int activityDecorateDetail = R.layout.activity_decorate_detail;
    public static int activityDecorateList = R.layout.activity_decorate_list;
    public static int activityDoorOpen = R.layout.activity_door_open;
    public static int activityGoodsLicence = R.layout.activity_goods_licence;
    public static int activityLicenceDetail = R.layout.activity_licence_detail;
    public static int activityRequestLicence = R.layout.activity_request_licence;
    public static int activityVisitorBlackList = R.layout.activity_visitor_black_list;
    public static int activityVisitorInvite2 = R.layout.activity_visitor_invite2;
    public static int activityVisitorInviteDetail = R.layout.activity_visitor_invite_detail;
    public static int activityVisitorRecord = R.layout.activity_visitor_record;
    public static int buttonBar = R.layout.button_bar;
    public static int cardActivityViewModel = R.layout.card_activity_view_model;
    public static int cardMallGoodsLayout = R.layout.card_mall_goods_layout;
    public static int cardMallGoodsSmallHomeLayout = R.layout.card_mall_goods_small_home_layout;
    public static int cardMallGoodsSmallLayout = R.layout.card_mall_goods_small_layout;
    public static int cardMallHeaderLayout = R.layout.card_mall_header_layout;
    public static int constraintContent = R.layout.constraint_content;
    public static int coordinator = R.layout.coordinator;
    public static int decorateDetail = R.layout.decorate_detail;
    public static int formChoiceView = R.layout.form_choice_view;
    public static int formCountNumView = R.layout.form_count_num_view;
    public static int fragmentMall = R.layout.fragment_mall;
    public static int frame = R.layout.frame;
    public static int imageTextItem = R.layout.image_text_item;
    public static int includeElevatorAccess = R.layout.include_elevator_access;
    public static int itemAnnouncementLayout = R.layout.item_announcement_layout;
    public static int itemBlackList = R.layout.item_black_list;
    public static int itemFormChoice = R.layout.item_form_choice;
    public static int itemGoodsLicenceLayout = R.layout.item_goods_licence_layout;
    public static int itemLicenceDetailLayout = R.layout.item_licence_detail_layout;
    public static int itemMineCommunity = R.layout.item_mine_community;
    public static int itemVisitorRecord = R.layout.item_visitor_record;
    public static int layoutItemBlueToothInvite = R.layout.layout_item_blue_tooth_invite;
    public static int layoutItemInviteHistoryCustomer = R.layout.layout_item_invite_history_customer;
    public static int paymentDetailHead = R.layout.payment_detail_head;
    public static int paymentDetailItem = R.layout.payment_detail_item;
    public static int viewGoodsCountLayout = R.layout.view_goods_count_layout;
    public static int viewLicenceBottomLayout = R.layout.view_licence_bottom_layout;
    public static int viewLicenceDetailLayout = R.layout.view_licence_detail_layout;
    public static int viewLicenceStatusLayout = R.layout.view_licence_status_layout;
    public static int visitorDetail = R.layout.visitor_detail;
    public static int visitorInviteDetail = R.layout.visitor_invite_detail;
    public static int visitorInviteItem = R.layout.visitor_invite_item;
    public static int visitorRecordActivity = R.layout.visitor_record_activity;
    public static int visitorRecordFilter = R.layout.visitor_record_filter;
}
