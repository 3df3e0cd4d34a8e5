/*
 * Request body carrying the single post id, serialized by Gson as "postId".
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostRequest(@SerializedName("postId") val postId: String)
