package com.evrotix.profile;

/**
 * Mutable static ids, strictly ascending with no repeats. They are read at each use rather than
 * inlined into callers.
 */
public final class ProfileDrawableRes {

    public static int drawableLowerA = 2131231081;
    public static int drawableLowerB = 2131231270;
    public static int drawableLowerC = 2131231273;
    public static int drawableLowerD = 2131231285;
    public static int drawableLowerE = 2131231286;
    public static int drawableLowerF = 2131231287;
    public static int drawableLowerG = 2131231288;
    public static int drawableLowerH = 2131231330;
    public static int drawableLowerI = 2131231355;
}
