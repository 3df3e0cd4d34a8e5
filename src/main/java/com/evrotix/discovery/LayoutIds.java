/*
 * Holds layout resource ids as public, non-final static ints, some literal and some read from
 * R.layout. DataBinderMapperImpl copies 23 of them into its lookup tables in static initializers.
 * Reassigning a field after those tables are built does not change which binding a layout gets.
 */
package com.evrotix.discovery;

/**
 * 布局文件ID
 */
public final class LayoutIds {
    public static int activityDetailLayout = 2131558455;

    /**
     * DataBinderMapperImpl never registers this id, so its getDataBinder returns null for it.
     * itemCardLayout, viewTopicLabelLayout, viewTagLayout and commentInputLayout through
     * postDetailPage are likewise unregistered.
     */
    public static int activityCommentLayout = 2131558490;

    public static int activityPublishLayout = 2131558517;

    public static int activityTopicDetailLayout = 2131558544;

    public static int activityTopicSearchLayout = 2131558545;

    public static int cardPostGridLayout = 2131558605;

    public static int cardTagViewModelLayout = 2131558610;

    public static int cardTopicHeaderViewModelLayout = 2131558611;

    public static int cardTopicSearchViewModelLayout = 2131558612;

    public static int cardTopicViewModelLayout = 2131558613;

    public static int dialogBottomMenuLayout = 2131558660;

    public static int fragmentCategoryLayout = 2131558690;

    public static int fragmentDiscoveryLayout = 2131558701;

    public static int fragmentRecommendLayout = 2131558706;

    public static int itemCardLayout = 2131558738;

    public static int itemCommentLayout = 2131558752;

    public static int itemDetailHeaderLayout = 2131558755;

    public static int itemHeaderLayout = 2131558764;

    public static int itemPostImageLayout = 2131558788;

    public static int itemPostLayoutLayout = R.layout.item_post_layout;

    public static int itemPromptLayout = 2131558791;

    public static int itemStatusLayout = 2131558798;

    public static int viewTopicLabelLayout = 2131559010;

    public static int viewTagLayout = 2131559092;

    public static int viewCommentAvatarLayout = 2131559104;

    public static int viewPostButtonLayout = R.layout.post_button;

    public static int viewPostImageContainerLayout = R.layout.post_image_container;

    public static int commentInputLayout = R.layout.comment_input;

    public static int cardExpandableText = R.layout.card_expandable_text;

    public static int stateDataPageLayout = R.layout.state_data_page;

    public static int postDetailPage = R.layout.post_detail_page;

    /**
     * Copied from cardTagViewModelLayout during class initialization, not linked to it, so a later
     * change to that field leaves tagCard with the old id.
     */
    public static int tagCard = cardTagViewModelLayout;
}
