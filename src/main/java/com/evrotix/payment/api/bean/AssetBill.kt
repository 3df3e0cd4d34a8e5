/*
 * Holds the bill for one asset: nullable ids, the customer type, and its list of per-item detail
 * lines.
 */
package com.evrotix.payment.api.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AssetBill(
    val assetId: String?,
    val paymentAssetId: String?,
    val billDetailList: List<AssetBillDetail>?,
    /**
     * 客户类型
     */
    val chargeObjectType: String?): Serializable
