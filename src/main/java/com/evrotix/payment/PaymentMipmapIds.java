/*
 * Holds image ids for the payment screens: seven fixed literal values and nine named fields. All
 * nine named fields read R.drawable, not R.mipmap.
 */
package com.evrotix.payment;

import com.belberio.evrotix.R;

public final class PaymentMipmapIds {
  public static int paymentMipmap1 = 2131231104;

  public static int paymentMipmap2 = 2131231109;

  public static int paymentMipmap3 = 2131231319;

  public static int paymentMipmap4 = 2131231682;

  public static int paymentMipmap5 = 2131231723;

  public static int paymentMipmap6 = 2131231744;

  public static int paymentMipmap7 = 2131231745;
  public static int collapsedIcon = R.drawable.arrears_collapsed;
  public static int expandedIcon = R.drawable.arrears_expanded;
  public static int bgCardNormal = R.drawable.bg_unselected;
  public static int bgCardSelected = R.drawable.bg_selected;
  /**
   * invalidBackground and validBackground name the same drawables as
   * PaymentDrawableIds.prestoreSwitchOff and prestoreSwitchOn. Two lines down,
   * totalBackgroundNormal and totalBackgroundToggled repeat collapsedIcon and expandedIcon, so
   * replacing one of those resources changes both fields that use it.
   */
  public static int invalidBackground = R.drawable.prestore_switch_off;
  public static int validBackground = R.drawable.prestore_switch_on;
  public static int totalBackgroundNormal = R.drawable.arrears_collapsed;
  public static int totalBackgroundToggled = R.drawable.arrears_expanded;
  public static int switchCommunityIcon = R.drawable.community_switch;
}
