/*
 * Serializable request body pairing a WeChat code with a user id.
 */
package com.evrotix.login.model

import java.io.Serializable

data class AccountBindRequest(
    private var weChatCode: String,
    private var userId: String
) : Serializable
