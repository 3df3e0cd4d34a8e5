/*
 * Carries three read-only nullable identifiers in a serializable data class.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class RemoveCustomerRequest(
    val communityId: String?,
    val parkingPlaceId: String?,
    val custId: String?
) : Serializable
