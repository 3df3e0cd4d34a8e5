package com.belberio.lib.common.view.like

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 点赞请求
 */
@Keep
data class LikeRequest(
    @SerializedName("targetId")
    val targetId: String,
    @SerializedName("targetType")
    val targetType: Int,
    @SerializedName("likeStatus")
    val likeStatus: Int
) : Serializable
