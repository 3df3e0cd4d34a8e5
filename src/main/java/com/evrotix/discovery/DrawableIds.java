/*
 * Groups drawable resource ids as public static ints, some written as literal numbers and some
 * read from R.drawable. iconMore and moreOpaque both read R.drawable.discovery_icon_more, so they
 * hold the same id.
 */
package com.evrotix.discovery;

/**
 * drawable资源ID
 */
public final class DrawableIds {
    public static int imagePlaceholder = 2131231201;

    public static int iconLike = R.drawable.discovery_icon_like;

    public static int iconComment = R.drawable.discovery_icon_comment;

    public static int iconShare = R.drawable.discovery_icon_share;

    public static int iconMore = R.drawable.discovery_icon_more;

    public static int iconAdd = 2131231389;

    public static int emptyQueryIcon = R.drawable.discovery_search_icon;

    public static int moreOpaque = R.drawable.discovery_icon_more;

    public static int moreTransparent = R.drawable.discovery_icon_more_white;
}
