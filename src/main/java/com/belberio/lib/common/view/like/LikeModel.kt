/*
 * Serializable holder of a target's mutable like status and count.
 */
package com.belberio.lib.common.view.like

import java.io.Serializable

data class LikeModel(
    val targetId: String?,
    val targetType: Int,
    var likeStatus: Int,
    var likeCount: Int,
) : Serializable
