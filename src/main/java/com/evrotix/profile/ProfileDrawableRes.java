/*
 * Holds drawable resource ids for the profile screens as public, non-final static ints: nine
 * literals followed by R.drawable references.
 */
package com.evrotix.profile;

public final class ProfileDrawableRes {

    /**
     * The literal ids are fixed numbers that do not follow R.drawable when resources change, so
     * each must match an existing drawable.
     */
    public static int drawableLowerA = 2131231081;
    public static int drawableLowerB = 2131231270;
    public static int drawableLowerC = 2131231273;
    public static int drawableLowerD = 2131231285;
    public static int drawableLowerE = 2131231286;
    public static int drawableLowerF = 2131231287;
    public static int drawableLowerG = 2131231288;
    public static int drawableLowerH = 2131231330;
    public static int drawableLowerI = 2131231355;

    /** The menu icons as their callers name them (placeholder shapes). */
    public static int iconAbout = R.drawable.profile_icon_about;
    public static int iconAudit = R.drawable.profile_icon_audit;
    public static int iconDelivered = R.drawable.profile_icon_delivered;
    public static int iconFaceKey = R.drawable.profile_icon_face_key;
    public static int iconNotEvaluated = R.drawable.profile_icon_not_evaluated;
    public static int iconOrder = R.drawable.profile_icon_order;
    public static int iconQuestionnaire = R.drawable.profile_icon_questionnaire;
    public static int iconSetting = R.drawable.profile_icon_setting;
    /**
     * bgStatusUploaded and bgStatusNotUploaded name separate drawables, which sit alongside the
     * similarly named statusUploaded and statusNotUploaded colours in ProfileColorRes.
     */
    public static int bgStatusUploaded = R.drawable.profile_bg_status_uploaded;
    public static int bgStatusNotUploaded = R.drawable.profile_bg_status_not_uploaded;
    public static int tagBackground = R.drawable.profile_tag_background;
}
