/*
 * Holds view id resource ids as public static ints: the first twenty-six are literal numbers and
 * the last twenty-two read the R.id constant of the same name. The fields are not final, so none
 * of them can serve as a switch case label, and each is read when used rather than inlined.
 */
package com.evrotix.discovery;

/**
 * View资源ID
 */
public final class ViewIds {
    public static int titleView = 2131361913;

    public static int recyclerView = 2131362150;

    public static int searchView = 2131362171;

    public static int tabLayout = 2131362264;

    public static int viewPager = 2131362308;

    public static int avatarView = 2131362566;

    public static int nameView = 2131362764;

    public static int contentView = 2131362861;

    public static int timeView = 2131362872;

    public static int likeButton = 2131362881;

    public static int commentButton = 2131363100;

    public static int shareButton = 2131363101;

    public static int imageGrid = 2131363102;

    public static int emptyView = 2131363103;

    public static int loadingView = 2131363543;

    public static int tagView = 2131363703;

    public static int countView = 2131363705;

    public static int statusView = 2131363708;

    public static int titleText = 2131363716;

    public static int descText = 2131363795;

    public static int moreButton = 2131363817;

    public static int followButton = 2131364048;

    public static int closeButton = 2131364057;

    public static int refreshLayout = 2131364147;

    public static int headerView = 2131364152;

    public static int footerView = 2131364162;

    /**
     * From here on each value comes from R.id, so renaming an id in a layout requires changing the
     * R.id reference here for the class to compile. The field name itself can stay as it is.
     */
    public static int rootLayout = R.id.rootLayout;

    public static int subtitleView = R.id.subtitleView;

    public static int replyText = R.id.replyText;

    public static int lowerView = R.id.lowerView;

    public static int upperView = R.id.upperView;

    public static int imageLayout = R.id.imageLayout;

    public static int cardView = R.id.cardView;

    public static int divider = R.id.divider;

    public static int expandableText = R.id.expandableText;

    public static int pageView = R.id.pageView;

    public static int toolbar = R.id.toolbar;

    public static int topDivider = R.id.topDivider;

    public static int photoPreview = R.id.photoPreview;

    public static int bottomDivider = R.id.bottomDivider;

    public static int counterText = R.id.counterText;

    public static int imageList = R.id.imageList;

    public static int bottomBar = R.id.bottomBar;

    public static int listView = R.id.listView;

    /**
     * emptyText and emptyView are separate fields with separate ids, one read from R.id and one
     * literal, and the same holds for pager and viewPager.
     */
    public static int emptyText = R.id.emptyText;

    public static int indicatorView = R.id.indicatorView;

    public static int pager = R.id.pager;

    public static int appBarLayout = R.id.appBarLayout;
}
