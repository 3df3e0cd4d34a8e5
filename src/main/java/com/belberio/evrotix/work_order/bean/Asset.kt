/*
 * Holds a community-linked asset and builds its display title, prefixing the community name only
 * for the house asset type.
 */
package com.belberio.evrotix.work_order.bean

import androidx.annotation.Keep
import com.belberio.lib.common.constant.AssetsType

@Keep
data class Asset(
    val communityId: String?,
    val communityName: String?,
    val assetType: Int?,
    val assetId: String?,
    val assetInfo: String?,
) {
    val assetTitle: String
        get() = when (assetType) {
            // Null parts become empty text here.
            AssetsType.HOUSE.value-> {
                (communityName ?: "")+(assetInfo ?: "")
            }
            else -> {
                assetInfo ?: ""
            }
        }
}
