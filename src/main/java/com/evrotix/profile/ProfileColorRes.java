package com.evrotix.profile;

/**
 * Mutable static ids in ascending order. They are read at use, so they cannot be switch case
 * labels.
 */
public final class ProfileColorRes {

    public static int colorLowerA = 2131099802;
    public static int colorLowerB = 2131100494;
    public static int colorLowerC = 2131100501;
    public static int colorLowerD = 2131100534;
    public static int colorLowerE = 2131100571;
}
