/*
 * Carries one nullable, mutable bizId in a serializable data class.
 */
package com.evrotix.profile.house.bean

import java.io.Serializable

data class InvitationCardRequest(
    var bizId: String?

): Serializable
