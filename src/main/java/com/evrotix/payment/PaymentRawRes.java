/*
 * Keeps one literal resource id and the id of the payment record menu.
 */
package com.evrotix.payment;

public final class PaymentRawRes {

    public static int resId = 2131623947;
    public static int paymentRecordMenu = R.menu.payment_record;
}
