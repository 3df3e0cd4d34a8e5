package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class LayoutIds {
    public static int audioRecordPlayItem = R.layout.audio_record_play_item;
    public static int banner = R.layout.banner;
    public static int collapsingToolbar = R.layout.collapsing_toolbar;
    public static int constraint_recycler = R.layout.constraint_recycler;
    public static int double_recycler = R.layout.double_recycler;
    public static int formGroupSelect = R.layout.form_group_select;
    public static int formIdentityCard = R.layout.form_identity_card;
    public static int formNormalEditInput = R.layout.form_normal_edit_input;
    public static int formPhoneInput = R.layout.form_phone_input;
    public static int formUserImageAdd = R.layout.form_user_image_add;
    public static int form_judge_star_item = R.layout.form_judge_star_item;
    public static int form_large_area_edit_input = R.layout.form_large_area_edit_input;
    public static int houseListEmpty = R.layout.house_list_empty;
    public static int itemAuthHouse = R.layout.item_auth_house;
    public static int imageSelector = R.layout.image_selector;
    public static int inputParkingCard = R.layout.input_parking_card;
    public static int input_field = R.layout.input_field;
    public static int itemColor = R.layout.item_color;
    public static int itemRouterPath = R.layout.item_router_path;
    public static int item_notice_content = R.layout.item_notice_content;
    public static int licenceItem = R.layout.licence_item;
    public static int loadMoreCard = R.layout.load_more_card;
    public static int loginForm = R.layout.login_form;
    public static int lottieStatus = R.layout.lottie_status;
    public static int optionsPanel = R.layout.options_panel;
    public static int parking_card = R.layout.parking_card;
    public static int payBoxCard = R.layout.pay_box_card;
    public static int pay_amount = R.layout.pay_amount;
    public static int pay_channel_card = R.layout.pay_channel_card;
    public static int pay_channel_item = R.layout.pay_channel_item;
    public static int pay_collapsing = R.layout.pay_collapsing;
    public static int pay_content = R.layout.pay_content;
    public static int pay_dialog = R.layout.pay_dialog;
    public static int pay_header = R.layout.pay_header;
    public static int pay_loading = R.layout.pay_loading;
    public static int pay_title = R.layout.pay_title;
    public static int phoneForm = R.layout.phone_form;
    public static int photoItem = R.layout.photo_item;
    public static int photoViewer = R.layout.photo_viewer;
    public static int recordAudioButton = R.layout.record_audio_button;
    public static int searchBar = R.layout.search_bar;
    public static int singleButton = R.layout.single_button;
    public static int single_root = R.layout.single_root;
    public static int statusCard = R.layout.status_card;
    public static int summary = R.layout.summary;
    public static int tagItem = R.layout.tag_item;
    public static int tick_seek_bar = R.layout.tick_seek_bar;
    public static int timeWheel = R.layout.time_wheel;
    public static int two_text = R.layout.two_text;
    public static int verifyCode = R.layout.verify_code;
    public static int viewVerificationCode = R.layout.view_verification_code;
    public static int view_stub = R.layout.view_stub;
    public static int activityCard = R.layout.activity_card;
    public static int cardList = R.layout.card_list;
    public static int banner_card = R.layout.banner_card;
    public static int labelValue = R.layout.label_value;
    public static int refreshList = R.layout.refresh_list;
    public static int button_pair = R.layout.button_pair;
    public static int owner_dialog = R.layout.owner_dialog;
    public static int card_list = R.layout.card_list;
    public static int service_card = R.layout.service_card;
    public static int service_sub_card = R.layout.item_service_sub_card;
    public static int ACTIVITY_CARD = R.layout.activity_card;
    public static int SERVICE_GUIDE_CARD = R.layout.label_value;
    public static int dialog_house_keeper = R.layout.dialog_house_keeper;
    public static int dialog_smart_home = R.layout.dialog_smart_home;
    public static int service_card_announcement_item = R.layout.message_info;
    public static int licenceList = R.layout.licence_list;
    public static int recyclerToolbar = R.layout.recycler_toolbar;
    public static int item_card = R.layout.layout_style_two;
}
