/*
 * Holds string resource ids as public static ints, the first thirteen written as literal numbers
 * and the rest read from R.string. The fields are not final, so their values are read at run time
 * and can be reassigned by any code.
 */
package com.evrotix.discovery;

/**
 * 字符串ID
 */
public final class StringIds {
    public static int appName = 2131886357;

    public static int titleDiscovery = 2131886372;

    public static int titleTopic = 2131886373;

    public static int labelLike = 2131886380;

    public static int labelComment = 2131886436;

    public static int labelShare = 2131886443;

    public static int labelFollow = 2131886465;

    public static int hintSearch = 2131886466;

    public static int emptyPost = 2131886525;

    public static int loadingText = 2131887169;

    public static int errorNetwork = 2131887170;

    public static int labelPublish = 2131887277;

    public static int labelCancel = 2131887294;

    public static int commentHint = R.string.discovery_comment_hint;

    public static int deletePostTitle = R.string.discovery_delete_post_title;

    public static int deletePostMessage = R.string.discovery_delete_post_message;

    public static int deletePostConfirm = R.string.discovery_delete_post_confirm;

    public static int stateOneTip = R.string.discovery_state_one_tip;

    public static int stateTwoTip = R.string.discovery_state_two_tip;

    /**
     * yes reads R.string.discovery_menu_delete and no reads R.string.discovery_menu_report, so
     * these two fields carry the text of those resources.
     */
    public static int yes = R.string.discovery_menu_delete;

    public static int no = R.string.discovery_menu_report;

    /**
     * Two of these four snake_case fields keep the discovery_ prefix of their R.string name and
     * two drop it, so the field name alone does not give the resource name.
     */
    public static int discovery_no_mine_post = R.string.discovery_no_mine_post;

    public static int publish_content_too_short = R.string.discovery_publish_content_too_short;

    public static int publish_success = R.string.discovery_publish_success;

    public static int discovery_post_tip_limit = R.string.discovery_post_tip_limit;

    public static int pageEmptyTip = R.string.discovery_page_empty_tip;

    public static int deletePostTip = R.string.discovery_delete_post_tip;
}
