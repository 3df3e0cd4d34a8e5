/*
 * Serializable login request whose four fields, prefix included, are all non-null strings.
 */
package com.evrotix.login.bean

import java.io.Serializable

data class LoginRequest(
    private val loginType: String,
    private val userName: String,
    private val password: String,
    private val prefix: String
) : Serializable
