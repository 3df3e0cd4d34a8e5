/*
 * Carries a notice's id and type plus an event label, as built by NoticeInfo.toCallBack.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep

@Keep
data class NoticeCallBack(
    val id: String?,
    val type: Int?,
    val eventType: String,
)
