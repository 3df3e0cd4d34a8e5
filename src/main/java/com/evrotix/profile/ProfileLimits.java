/*
 * Three int constants; because they are static final, callers inline them when compiled.
 */
package com.evrotix.profile;

public class ProfileLimits {

    public static final int ADULT_AGE = 18;

    public static final int SENIOR_AGE = 30;

    public static final int ZERO_VALUE = 0;
}
