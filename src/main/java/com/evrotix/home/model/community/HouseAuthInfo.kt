package com.evrotix.home.model.community

import java.io.Serializable

/**
 * Body of the house authentication request (POST /joy_customer/customer/auth/save); rentingTime
 * and deadline are set only for a tenant with both dates chosen.
 */
data class HouseAuthInfo(
    val customerName: String,
    val mobile: String?,
    val communityId: String,
    val communityName: String,
    val houseId: String,
    val houseInfo: String,
    val authType: String,
    val prefix: String,
    val idType: String? = null,
    val idCode: String? = null,
) : Serializable {
    var rentingTime: String? = null
    var deadline: String? = null
}
