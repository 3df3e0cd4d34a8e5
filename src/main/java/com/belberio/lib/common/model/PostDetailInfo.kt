/*
 * Holds a post's detail fields as Gson maps them; every field is nullable, so callers must handle
 * missing values.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, this one is not Serializable, so it cannot be passed where
 * Serializable is required.
 */
@Keep
data class PostDetailInfo(
    @SerializedName("postId")
    val postId: String?,

    @SerializedName("postContent")
    val postContent: String?,

    @SerializedName("postContentTagList")
    val postContentTagList: List<String>?,

    @SerializedName("postContentType")
    val postContentType: Int?,

    @SerializedName("postCategoryName")
    val postCategoryName: String?,

    @SerializedName("postChannelName")
    val postChannelName: String?,

    @SerializedName("displayRange")
    val displayRange: String?,

    @SerializedName("postTime")
    val postTime: String?,

    @SerializedName("authorUserId")
    val authorUserId: String?,

    @SerializedName("authorUserName")
    val authorUserName: String?,
)
