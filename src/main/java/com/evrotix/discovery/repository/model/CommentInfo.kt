package com.evrotix.discovery.repository.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 我的评论
 */
@Keep
data class CommentInfo(
    /**
     * 评论目标头像
     */
    @SerializedName("commentTargetIcon")
    val commentTargetIcon: String?,
    /**
     * 评论目标名称
     */
    @SerializedName("commentTargetName")
    val commentTargetName: String?,
    /**
     * 获取评论者头像
     */
    @SerializedName("commentIcon")
    val commentIcon: String?,
    @SerializedName("commentContent")
    val commentContent: String?,
    @SerializedName("commentTime")
    val commentTime: String?,
    @SerializedName("commentId")
    val commentId: String?,
    @SerializedName("level")
    val level: Int,
    @SerializedName("commentName")
    val commentName: String?,
    @SerializedName("likeStatus")
    val likeStatus: Int = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("repliedCommentUserId")
    val repliedCommentUserId: String?,
    @SerializedName("authorUserId")
    val authorUserId: String?,
    @SerializedName("authorUserName")
    val authorUserName: String?,
    @SerializedName("postId")
    var postId: String?,
    @SerializedName("postContent")
    var postContent: String?,
    @SerializedName("postContentTagList")
    var postContentTagList: List<String>?,
    @SerializedName("postContentType")
    var postContentType: Int?,
    @SerializedName("postCategoryName")
    var postCategoryName: String?,
    @SerializedName("postChannelName")
    var postChannelName: String?,
    @SerializedName("displayRange")
    var displayRange: String?,
    @SerializedName("postTime")
    var postTime: String?
)
