/*
 * Holds an old token, and only newToken, default null, is publicly readable.
 */
package com.evrotix.login.model

import java.io.Serializable

data class RenewalTokenData(
    private var oldToken: String?,
    var newToken : String? = null
) : Serializable
