/*
 * Serializable login payload whose four fields are private, non-null strings.
 */
package com.evrotix.login.api.bean

import java.io.Serializable

data class LoginRequest(
    private val loginType: String,
    private val userName: String,
    private val password: String,
    private val prefix: String
) : Serializable
