/*
 * Serializable request combining mobile, msgCode, sid and prefix with the WeChat unionId and
 * appType; all are required.
 */
package com.evrotix.login.bean

import java.io.Serializable

data class WxLoginBindRequest(
    private val mobile: String,
    private val msgCode: String,
    private val sid: String,
    private val prefix: String,
    private val unionId: String,
    private val appType: String
) : Serializable
