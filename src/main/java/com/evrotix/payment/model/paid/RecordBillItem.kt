/*
 * Serializable bill for one charge month, holding its total and its payment items.
 */
package com.evrotix.payment.model.paid

import androidx.annotation.Keep
import java.io.Serializable

@Keep data class RecordBillItem(val monthPay: String, val itemList: List<PaymentItem>, val chargeMonth: String) : Serializable
