/*
 * Bundles eight read-only nullable fields into a serializable data class. Since every property is
 * val, a built request cannot change; copy() makes variants.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class InviteCustomerRequest(
    val communityId: String?,
    val parkingPlaceId: String?,
    val custType: Int?,
    val custName: String?,
    val phoneType: Int?,
    val contactInformation: String?,
    val rentingTime: String?,
    val deadline: String?

): Serializable
