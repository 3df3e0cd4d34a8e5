package com.belberio.lib.common.model

import com.belberio.lib.common.service.bean.CommunityInfo

/** Payload of the "community_change" event: the new community, why it changed, and whether it counts as a record. */
data class CommunityChangeInfo(
    val community: CommunityInfo,
    val type: String,
    val isRecordNum: Boolean
)
