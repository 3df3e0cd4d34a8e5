/*
 * Request for computing points over asset bills. By default it sends a deduction of "0", the
 * client flag true, no asset detail, and a one-item gift type list.
 */
package com.evrotix.payment.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CalculatePointsByBillRequest(
    val communityId: String?,
    val assetBillList: List<AssetBill>?,
    /**
     * 抵扣金额
     */
    val pointsMoney: String = "0",
    val equityAccount: String? = null,
    val queryAssetDetail: Boolean = false,
    val isClient: Boolean = true,
    val giftStarType: List<String>? = listOf("FGS")
) : Serializable
