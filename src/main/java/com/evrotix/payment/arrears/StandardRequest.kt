/*
 * Request body naming the community and asset whose charge standards are fetched.
 */
package com.evrotix.payment.arrears

import java.io.Serializable

data class StandardRequest(
    private val communityId: String?,
    private val assetId: String?,
) : Serializable
