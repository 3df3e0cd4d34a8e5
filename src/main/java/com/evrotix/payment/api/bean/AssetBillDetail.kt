/*
 * Holds one bill line for a month and an item. The amounts stay as nullable strings and are never
 * parsed here.
 */
package com.evrotix.payment.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AssetBillDetail(
    val month: String?,
    val orderId: String?,
    val orderStatusId: String?,
    val itemId: String?,
    val itemArrearsAmount: String?,
    val itemPenaltyAmount: String?
): Serializable
