/*
 * Wraps one nullable usage-tips string, which @Keep preserves during code shrinking.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep

@Keep
data class ArrearsTipsModel(
    val usageTips: String?
)
