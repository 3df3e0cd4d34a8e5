/*
 * Optional WeChat mini-program launch fields: app id, path, extra data and version.
 */
package com.belberio.lib.pay.model

import androidx.annotation.Keep

@Keep
data class WxMiniProgramPayInfo(
    val appId: String?,
    val path: String?,
    val extData: String?,
    val version: Int?
)
