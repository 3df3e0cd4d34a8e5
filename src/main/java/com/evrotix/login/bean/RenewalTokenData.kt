/*
 * Serializable token renewal data; only newToken has a getter, so oldToken cannot be read.
 */
package com.evrotix.login.bean

import java.io.Serializable

data class RenewalTokenData(
    private var oldToken: String? = null,
    private var newToken: String? = null,
) : Serializable {

    fun getNewToken(): String? = newToken

}
