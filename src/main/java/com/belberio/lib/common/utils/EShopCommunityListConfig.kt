package com.belberio.lib.common.utils

import java.io.Serializable

/**
 * Cloud config "ecommerce_list": the communities with the shop and the shop's address page.
 */
data class EShopCommunityListConfig(
    val communityIds: List<String>?,
    val shopCardAddress: String?
) : Serializable {
    fun containsCommunity(communityId: String): Boolean = communityIds?.contains(communityId) == true
}
