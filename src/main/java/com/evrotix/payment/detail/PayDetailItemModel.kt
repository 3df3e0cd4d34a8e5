/*
 * One non-null title and description pair in a payment detail.
 */
package com.evrotix.payment.detail

import androidx.annotation.Keep

@Keep
data class PayDetailItemModel(val title: String, val desc: String)
