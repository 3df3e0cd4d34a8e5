/*
 * Describes one authorized house, with every field, including type and status codes, kept as a
 * string.
 */
package com.belberio.lib.base.service.bean

import java.io.Serializable

data class HouseInfo(
    var authCommunityId: String,
    var authCommunityName: String,
    var authHouseId: String,
    var authHouseInfo: String,
    var authType: String,
    var authStatus: String
) : Serializable {

    /**
     * Compares against the literal "2", so only that exact text is true and "02" or " 2" is false.
     */
    val isAuthStatusTwo: Boolean
        get() {
            return "2" == authStatus
        }
}
