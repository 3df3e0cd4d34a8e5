package com.evrotix.payment.bill

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 账单的资产信息
 */
@Keep
data class BillAssetInfo(
    val communityId: String?,
    val communityName: String?, // 小区名称
    val assetId: String?, // 资产ID
    val assetName: String?, // 资产名称，如A栋1单元101
    val assetType: String?, // 资产类型
    val communityMsId: String?, // 小区musdm编码
    val houseMsId: String?, //住宅musdm编码
) : Serializable {
    /**
     * Kotlin string templates print a null part as the text "null", so a missing community or
     * asset name is treated as empty in this string.
     */
    val assetNameStr: String get() = "${communityName.orEmpty()}${assetName.orEmpty()}"
}
