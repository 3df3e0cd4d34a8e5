package com.evrotix.profile;

public final class ProfileRawRes {

    /**
     * A single mutable static id, read at each use rather than inlined.
     */
    public static int resId = 2131623943;
}
