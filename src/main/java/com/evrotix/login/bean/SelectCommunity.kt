/*
 * Serializable community selection that converts to CommunityInfo; neither method reads houseId.
 */
package com.evrotix.login.bean

import com.belberio.lib.common.service.bean.CommunityInfo
import java.io.Serializable

data class SelectCommunity(
    private var communityId: String? = null,
    private var communityName: String? = null,
    private var houseId: String? = null,
) : Serializable {

    /**
     * A null id or name becomes an empty string.
     */
    fun toCommunityInfo(): CommunityInfo = CommunityInfo(communityId ?: "", communityName ?: "")

    /**
     * True only when both id and name are non-null and non-empty.
     */
    fun hasValidCommunity(): Boolean = communityId.isNullOrEmpty().not() && communityName.isNullOrEmpty().not()
}
