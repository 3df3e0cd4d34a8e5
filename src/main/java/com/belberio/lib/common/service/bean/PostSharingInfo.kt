/*
 * Serializable data holder for the details of sharing a post; every field may be null.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class PostSharingInfo(
    val shareUrl: String?, val shareContent: String?,
    val shareNikeName: String?, val shareFileUrl: String?,
) : Serializable
