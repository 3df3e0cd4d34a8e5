/*
 * Holds payment drawable ids: five fixed literal values and two switch drawables from R.drawable.
 * The two title padding fields read R.dimen, so they name dimension resources, not drawables.
 */
package com.evrotix.payment;

import com.belberio.evrotix.R;

public final class PaymentDrawableIds {
  public static int paymentDrawable1 = 2131165427;

  public static int paymentDrawable2 = 2131165449;

  public static int paymentDrawable3 = 2131165495;

  public static int paymentDrawable4 = 2131165681;

  public static int paymentDrawable5 = 2131165702;
  public static int prestoreSwitchOff = R.drawable.prestore_switch_off;
  public static int prestoreSwitchOn = R.drawable.prestore_switch_on;
    public static int titlePaddingWithCard = R.dimen.payment_title_padding_with_card;
    public static int titlePaddingWithoutCard = R.dimen.payment_title_padding_without_card;
}
