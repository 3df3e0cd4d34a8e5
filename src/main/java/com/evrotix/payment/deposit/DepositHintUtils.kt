/*
 * Builds the amount input hint from a string resource, picking the arrears variant when hasArrears
 * is true and passing largestAmount as its format argument.
 */
package com.evrotix.payment.deposit

import com.blankj.utilcode.util.Utils
import com.evrotix.payment.PaymentStringRes

fun getDepositHint(largestAmount: String, hasArrears: Boolean): String {
    return Utils.getApp().resources
        .getString(
            if (hasArrears) PaymentStringRes.amount_hint_arrear
            else PaymentStringRes.amount_hint,
            largestAmount,
        )
}
