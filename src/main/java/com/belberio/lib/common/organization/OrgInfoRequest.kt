/*
 * Serializable request body carrying one nullable, private community id.
 */
package com.belberio.lib.common.organization

import java.io.Serializable

data class OrgInfoRequest(
    private val communityId: String?
) : Serializable
