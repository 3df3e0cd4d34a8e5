/*
 * Maps a JSON block of app and post fields through Gson, and @Keep tells code shrinking to leave
 * the class and its members in place. Each @SerializedName repeats its property name, so renaming
 * a Kotlin property keeps the JSON key. As a data class it takes equals, hashCode, copy and
 * toString from all thirteen constructor properties.
 */
package com.belberio.lib.common.service.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * appId through propagandaBigPic have no defaults and must be passed when building one in code;
 * the nine post fields default to null.
 */
@Keep
data class ExtInfo(
    @SerializedName("appId")
    var appId: String?,
    @SerializedName("appVersion")
    var appVersion: Int,
    @SerializedName("propagandaPic")
    var propagandaPic: String?,//propagandaPic 宣传图
    @SerializedName("propagandaBigPic")
    var propagandaBigPic: String?,//propagandaBigPic 宣传大图
    @SerializedName("postContent")
    val postContent: String? = null, // 帖子内容
    @SerializedName("postContentTagList")
    val postContentTagList: List<String>? = null, // 帖子标签
    @SerializedName("postContentType")
    val postContentType: Int? = null, // 帖子内容类型
    @SerializedName("postCategoryName")
    val postCategoryName: String? = null, // 议事分类
    @SerializedName("postChannelName")
    val postChannelName: String? = null, // 议事板块
    @SerializedName("displayRange")
    val displayRange: String? = null, // 显示范围
    @SerializedName("postTime")
    val postTime: String? = null, // 发布时间
    @SerializedName("authorUserId")
    val authorUserId: String? = null, // 发布人编号
    @SerializedName("authorUserName")
    val authorUserName: String? = null // 发布人姓名
)
