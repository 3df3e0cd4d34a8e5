/*
 * Serializable request with the new mobile number, its optional prefix, msgCode and sid.
 */
package com.evrotix.login.api.bean

import java.io.Serializable

data class ChangeMobileRequest(
    private val newPrefix: String?,
    private val newMobile: String,
    private val msgCode: String,
    private val sid: String,
) : Serializable
