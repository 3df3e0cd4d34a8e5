/*
 * Groups four nullable, mutable fields in a serializable data class; any of them may be null.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class InvitationCardInfo(
    var parkingPlaceInfo:String?,
    var custType: Int?,
    var custName: String?,
    var inviterName:String?
):Serializable
