/*
 * Bundles community and house ids, the house name and an asset type; only assetType is non-null.
 */
package com.evrotix.payment.arrears

import androidx.annotation.Keep

@Keep
data class DepositParams(
    val communityId: String?,
    val communityMsId: String?,
    val houseId: String?,
    val houseMsId: String?,
    val houseName: String?,
    val assetType: Int
)
