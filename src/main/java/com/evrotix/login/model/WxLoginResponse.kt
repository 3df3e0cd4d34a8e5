/*
 * Serializable login result with every property private. Only the nullable fields accept null,
 * while the ids, gender and bindWechat must be non-null at construction.
 */
package com.evrotix.login.model

import java.io.Serializable

data class WxLoginResponse(
    private var androidOpenId: String,
    private var unionId: String,
    private var avatarUrl: String?,
    private var nickName: String?,
    private var userId: String,
    private var gender: Int,
    private var userName: String?,
    private var mobile: String?,
    private var bindWechat: String,
    private var weChatNickname: String?
) : Serializable
