/*
 * Serializable WeChat login result in which androidOpenId, unionId, userId and bindWechat are
 * required, while the profile fields may be null.
 */
package com.evrotix.login.bean

import java.io.Serializable

data class WxLoginResponse(
    private var androidOpenId: String,
    private var unionId: String,
    private var avatarUrl: String? = null,
    private var nickName: String? = null,
    private var userId: String,
    private var gender: Int = 0,
    private var userName: String? = null,
    private var mobile: String? = null,
    private var bindWechat: String,
    private var weChatNickname: String? = null,
) : Serializable
