/*
 * Pairs an optional communityMsId with a non-null list of houseMsIds.
 */
package com.evrotix.payment.model.arrears

import java.io.Serializable

data class CommunityAndHouseInfo(
        val communityMsId: String?,
        val houseMsIdList: List<String>,
) : Serializable
