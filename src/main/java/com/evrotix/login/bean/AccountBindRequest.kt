/*
 * Serializable request pairing a weChatCode with a userId, both required.
 */
package com.evrotix.login.bean

import java.io.Serializable

data class AccountBindRequest(
    private var weChatCode: String,
    private var userId: String
) : Serializable
