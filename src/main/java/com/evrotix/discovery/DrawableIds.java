package com.evrotix.discovery;

/**
 * drawable资源ID
 */
public final class DrawableIds {
    /**
     * As non-final static ints, these cannot serve as switch case labels.
     */
    public static int imagePlaceholder = 2131231201;

    public static int iconLike = 2131231314;

    public static int iconComment = 2131231315;

    public static int iconShare = 2131231316;

    public static int iconMore = 2131231388;

    public static int iconAdd = 2131231389;
}
