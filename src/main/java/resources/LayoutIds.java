package resources;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int constraintContent = R.layout.constraint_content;
    public static int formChoiceView = R.layout.form_choice_view;
    public static int formCountNumView = R.layout.form_count_num_view;
    public static int itemFormChoice = R.layout.item_form_choice;
    public static int imageTextItem = R.layout.image_text_item;
    public static int decorateDetail = R.layout.activity_decorate_detail;
    public static int paymentDetailHead = R.layout.parking_payment_detail_head;
    public static int paymentDetailItem = R.layout.parking_payment_detail_item;
    public static int coordinator = R.layout.coordinator;
    public static int frame = R.layout.frame;
    public static int itemMineCommunity = R.layout.item_mine_community;
    public static int buttonBar = R.layout.button_bar;
    public static int itemBlackList = R.layout.item_black_list;
    public static int visitorInviteItem = R.layout.item_visitor_invite;
    public static int itemVisitorRecord = R.layout.item_visitor_record;
    public static int visitorRecordActivity = R.layout.activity_visitor_record;
    public static int visitorInviteDetail = R.layout.activity_visitor_invite_detail;
    public static int visitorDetail = R.layout.visitor_agree_dialog;
}
