/*
 * Holds layout resource ids for the profile screens as public, non-final static ints: literal ids
 * first, then values from R.layout. DataBinderMapperImpl reads five of the literals (layoutLowerL,
 * layoutLowerT, layoutLowerZ, layoutUpperI and layoutUpperJ) into its lookup tables when it
 * initialises. Reassigning one of those fields later therefore does not change what the mapper
 * recognises. Several later fields alias one layout file.
 */
package com.evrotix.profile;

public final class ProfileLayoutIds {

    /**
     * Each literal must match an id in the resource table; a wrong value fails only when the
     * layout is inflated or looked up.
     */
    public static int layoutLowerA = 2131558428;
    public static int layoutLowerB = 2131558454;
    public static int layoutLowerC = 2131558458;
    public static int layoutLowerD = 2131558459;
    public static int layoutLowerE = 2131558461;
    public static int layoutLowerF = 2131558462;
    public static int layoutLowerG = 2131558463;
    public static int layoutLowerH = 2131558472;
    public static int layoutLowerI = 2131558473;
    public static int layoutLowerJ = 2131558487;
    public static int layoutLowerK = 2131558488;
    /**
     * layoutLowerL is the key DataBinderMapperImpl pairs with the
     * layout/activity_my_parking_space_0 tag, so its value decides which inflated layout gets a
     * ParkingSpaceBindingImpl.
     */
    public static int layoutLowerL = 2131558489;
    public static int layoutLowerM = 2131558492;
    public static int layoutLowerN = 2131558493;
    public static int layoutLowerO = 2131558495;
    public static int layoutLowerP = 2131558497;
    public static int layoutLowerQ = 2131558515;
    public static int layoutLowerR = 2131558516;
    public static int layoutLowerS = 2131558523;
    /**
     * layoutLowerT is paired in DataBinderMapperImpl with the layout/activity_star_detail_0 tag
     * and StarDetailBindingImpl.
     */
    public static int layoutLowerT = 2131558525;
    public static int layoutLowerU = 2131558546;
    public static int layoutLowerV = 2131558624;
    public static int layoutLowerW = 2131558658;
    public static int layoutLowerX = 2131558662;
    public static int layoutLowerY = 2131558678;
    /**
     * layoutLowerZ is paired with the layout/fragment_profile2_0 tag and ProfileFragmentBinding.
     */
    public static int layoutLowerZ = 2131558705;
    public static int layoutUpperA = 2131558722;
    public static int layoutUpperB = 2131558729;
    public static int layoutUpperC = 2131558797;
    public static int layoutUpperD = 2131558847;
    public static int layoutUpperE = 2131558848;
    public static int layoutUpperF = 2131558871;
    public static int layoutUpperG = 2131558877;
    public static int layoutUpperH = 2131558878;
    /**
     * layoutUpperI and layoutUpperJ are paired with the grid-item and rv-item menu tags, which
     * yield TopMenuItemBindingImpl and TopMenuItemBinding2 respectively.
     */
    public static int layoutUpperI = 2131558879;
    public static int layoutUpperJ = 2131558880;
    public static int layoutUpperK = 2131558891;
    public static int layoutUpperL = 2131558892;
    public static int layoutUpperM = 2131558893;
    public static int layoutUpperN = 2131558903;
    public static int layoutUpperO = 2131559007;
    public static int layoutUpperP = 2131559008;
    public static int layoutUpperQ = 2131559026;
    public static int layoutUpperR = 2131559027;
    public static int layoutUpperS = 2131559028;
    public static int layoutUpperT = 2131559029;
    public static int layoutUpperU = 2131559071;
    /**
     * progressState is the first field backed by R.layout; it and every field after it follow
     * their layout file through rebuilds.
     */
    public static int progressState = R.layout.progress_state;

    /** The layouts as the bindings and adapters name them. */
    public static int profile_fragment = R.layout.fragment_profile2;
    public static int starProfileDetail = R.layout.profile_settings_page;
    public static int itemProfile = R.layout.profile_item_service;
    public static int itemProfileShort = R.layout.profile_item_menu;
    public static int profileTitleClose = R.layout.profile_title_close;
    public static int profileFeedbackResult = R.layout.profile_feedback_result;
    public static int profileMenuEdge = R.layout.profile_menu_edge;
    public static int homeBanner = R.layout.profile_star_header;
    public static int search_bar = R.layout.profile_search_bar;
    public static int two_button = R.layout.profile_two_button;
    public static int starProfile = R.layout.profile_personal_info;
    public static int web_view_page = R.layout.profile_web_view_page;
    public static int starDetail = R.layout.profile_star_detail;
    public static int memberTip = R.layout.profile_member_tip;
    public static int inviteSuccess = R.layout.profile_invite_success;
    /**
     * itemTopMenu, itemTopMenuDialog, top_menu_item and top_menu_item_dialog all name
     * profile_top_menu_item, so they inflate the same view. Repointing one leaves the other three
     * unchanged.
     */
    public static int itemTopMenu = R.layout.profile_top_menu_item;
    public static int itemTopMenuDialog = R.layout.profile_top_menu_item;
    public static int itemStarList = R.layout.profile_item_star;
    public static int top_menu_item = R.layout.profile_top_menu_item;
    public static int top_menu_item_dialog = R.layout.profile_top_menu_item;
    public static int myFaceKey = R.layout.profile_my_face_key;
    public static int itemFaceKey = R.layout.profile_item_face_key;
    public static int uploadSuccess = R.layout.profile_upload_success;
    /**
     * profile_settings names profile_face_upload, and starProfileDetail names
     * profile_settings_page, so field names here do not reliably match file names.
     */
    public static int profile_settings = R.layout.profile_face_upload;
    public static int datePicker = R.layout.profile_date_range_picker;
    public static int item_header = R.layout.profile_item_header;
    public static int profile_layout = R.layout.profile_about;
    public static int detail_toolbar = R.layout.profile_destroy_account;
    public static int starProfileHeader = R.layout.profile_protect_info;
    /**
     * singleText and single_text differ only in spelling, yet they name different files:
     * profile_single_text and profile_parking_space_footer.
     */
    public static int singleText = R.layout.profile_single_text;
    public static int single_text = R.layout.profile_parking_space_footer;
    public static int parkingSpace = R.layout.profile_parking_space;
    public static int collapsing_list_with_text = R.layout.profile_collapsing_list_with_text;
    /**
     * collapsing_list and collapsingList likewise name different layouts:
     * profile_collapsing_list_plain and profile_collapsing_list.
     */
    public static int collapsing_list = R.layout.profile_collapsing_list_plain;
    public static int collapsingList = R.layout.profile_collapsing_list;
    public static int list_screen = R.layout.profile_list_screen;
    public static int itemCustomerSelect = R.layout.profile_item_customer_select;
    public static int itemCustomer = R.layout.profile_item_customer;
    public static int itemBunkHouse = R.layout.profile_item_bunk_house;
    public static int itemHouse = R.layout.profile_item_house;
    public static int settings_options = R.layout.profile_settings_options;
    public static int profile_header = R.layout.profile_header;
    public static int profileEdit = R.layout.profile_edit;
    public static int phoneType = R.layout.profile_phone_type;
    public static int recycler_toolbar = R.layout.profile_recycler_toolbar;
    public static int toolbar_button_list = R.layout.profile_toolbar_button_list;
}
