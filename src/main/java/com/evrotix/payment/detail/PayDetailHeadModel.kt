/*
 * Amount and title heading a payment detail, both nullable.
 */
package com.evrotix.payment.detail

import androidx.annotation.Keep

@Keep
data class PayDetailHeadModel(val amount: String?, val title: String?)
