/*
 * Serializable bind request whose six private vals are exposed only through generated data class
 * members and serialization.
 */
package com.evrotix.login.model

import java.io.Serializable

data class WxLoginBindRequest(
    private val mobile: String,
    private val msgCode: String,
    private val sid: String,
    private val prefix: String,
    private val unionId: String,
    private val appType: String,
) : Serializable
