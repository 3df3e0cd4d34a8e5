/*
 * Gson-mapped description of one post: its id, icon, title, subtitle, creator, audit status code
 * with its description, content, button list and page context, plus a comment id. The class can be
 * serialized and used as a page item through AnyItem, and as a data class it compares and hashes
 * by all eleven fields.
 */
package com.belberio.lib.common.model

import androidx.annotation.Keep
import com.belberio.lib.common.page.AnyItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PostInfo(
    // 帖单的唯一编码
    @SerializedName("postId") val postId: String?,
    // 帖单的图标
    @SerializedName("iconImage") val iconImage: String?,
    // 帖单的标题
    @SerializedName("title") val title: String?,
    // 帖单的副标题
    @SerializedName("subtitle") val subtitle: String?,
    // 帖单的创建人
    @SerializedName("userId") val userId: String?,
    // 帖单的审核状态
    @SerializedName("auditStatus") val auditStatus: Int,
    // 帖单的审核状态的描述
    @SerializedName("auditStatusDesc") val auditStatusDesc: String?,
    @SerializedName("content") val content: PostContent?,
    @SerializedName("buttons") val buttons: List<PostButton>?,
    @SerializedName("pageContext") val pageContext: HashMap<String, Any>?,
    val commentId: String?
) : Serializable, AnyItem
