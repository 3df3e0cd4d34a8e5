/*
 * Describes a post's state for display: an icon image, a title, an integer state and an optional
 * button. Gson maps each field from its JSON key, and the class is serializable.
 */
package com.evrotix.discovery.repository.model

import androidx.annotation.Keep

import com.belberio.lib.common.model.PostButton
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class PostStatus(
    /**
     * 图标
     */
    @SerializedName("iconImage")
    val iconImage: String?,
    //标题信息
    @SerializedName("title")
    val title: String?,

    //状态
    @SerializedName("state")
    val state: Int,

    //按钮
    @SerializedName("button")
    val button: PostButton?
) : Serializable
