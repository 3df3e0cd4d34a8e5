/*
 * Holds colour resource ids for the profile screens as public, non-final static ints, first as
 * literals and then from R.color.
 */
package com.evrotix.profile;

public final class ProfileColorRes {

    /**
     * These five literal ids do not follow R.color, so each must match an id the resource table
     * holds.
     */
    public static int colorLowerA = 2131099802;
    public static int colorLowerB = 2131100494;
    public static int colorLowerC = 2131100501;
    public static int colorLowerD = 2131100534;
    public static int colorLowerE = 2131100571;

    /** The colours as their callers name them (res/values/profile_colors.xml). */
    public static int authStatusHighlight = R.color.profile_authStatusHighlight;
    public static int authStatusNormal = R.color.profile_authStatusNormal;
    public static int link_highlight = R.color.profile_link_highlight;
    public static int submitDisabled = R.color.profile_submitDisabled;
    public static int submitEnabled = R.color.profile_submitEnabled;
    public static int statusUploaded = R.color.profile_statusUploaded;
    public static int statusNotUploaded = R.color.profile_statusNotUploaded;
    /**
     * textPrimaryButton is the only R.color entry here without the profile_ prefix, so it reads a
     * differently named resource from its neighbours.
     */
    public static int textPrimaryButton = R.color.text_primary_button;
    public static int textPrimary = R.color.profile_textPrimary;
    public static int textHint = R.color.profile_textHint;
}
