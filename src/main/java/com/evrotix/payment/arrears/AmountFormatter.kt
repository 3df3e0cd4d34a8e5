/*
 * Shared two-decimal amount format; for example, 15.7 formats as 15.70.
 */
package com.evrotix.payment.arrears

import java.text.DecimalFormat

internal object AmountFormatter {
    val decimalFormat = DecimalFormat("#0.00")
}
