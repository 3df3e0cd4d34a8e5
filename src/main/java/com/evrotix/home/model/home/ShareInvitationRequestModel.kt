/*
 * Serializable request to share a visitor invitation, with the channel sent as an InviteType
 * integer value.
 */
package com.evrotix.home.model.home

import java.io.Serializable

data class ShareInvitationRequestModel(
    val visitorId: String,
    val inviteType: Int, // 邀请方式，取值见 [InviteType]
) : Serializable {
    enum class InviteType(val value: Int) {
        WECHAT(0),
        SMS(1);
    }
}
