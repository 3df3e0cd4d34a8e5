/*
 * Serializable request pairing a mobile number with its optional, nullable prefix.
 */
package com.evrotix.login.api.bean

import java.io.Serializable

data class CheckMobileRequest(
    private val prefix: String?,
    private val mobile: String,
) : Serializable
