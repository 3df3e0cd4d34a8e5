/*
 * Holds five color resource ids as fixed literals, plus amountTextColor, which is read from
 * R.color.paymentColor4 rather than from this class's paymentColor4 field.
 */
package com.evrotix.payment;

public final class PaymentColorIds {
  public static int paymentColor1 = 2131099772;

  public static int paymentColor2 = 2131100395;

  public static int paymentColor3 = 2131100396;

  public static int paymentColor4 = 2131100397;

  public static int paymentColor5 = 2131100571;
    public static int amountTextColor = R.color.paymentColor4;
}
