/*
 * Callback carrying the deposit type, the raw editable text and the arrears flag whenever the
 * amount input changes.
 */
package com.evrotix.payment.deposit

import android.text.Editable

fun interface AmountInputListener {
    fun onAmountInput(depositType:Int, amountInput: Editable, hasArrears:Boolean)
}
