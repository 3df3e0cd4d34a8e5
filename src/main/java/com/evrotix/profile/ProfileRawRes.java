package com.evrotix.profile;

public final class ProfileRawRes {

    /**
     * A single mutable static id, read at each use rather than inlined.
     */
    public static int resId = 2131623943;

    /** The personal-info screen's menu, as its caller names it. */
    public static int menuPersonalInfo = R.menu.profile_personal_info;
}
