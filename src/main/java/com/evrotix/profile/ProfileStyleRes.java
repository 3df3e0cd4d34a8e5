/*
 * Holds one style resource id as a reassignable literal int.
 */
package com.evrotix.profile;

public final class ProfileStyleRes {

    public static int resId = 2131952546;
}
