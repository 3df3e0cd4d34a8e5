/*
 * Holds a comment's type and text plus optional comment and post ids, null by default.
 */
package com.evrotix.discovery.repository.model

import androidx.annotation.Keep

@Keep
data class CommentRequest(
    val type: Int,
    val commentContent: String,
    val commentId: String? = null,
    val postId: String? = null
)
