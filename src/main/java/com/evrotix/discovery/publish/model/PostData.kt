package com.evrotix.discovery.publish.model

import androidx.annotation.Keep

/**
 * 发布的数据
 * */
@Keep
data class PostData(
    val postContent: String,
    var postCategoryId: String? = null,
    var postPictureIds: List<String>? = null,
    var communityId: String,
    val topicIds: List<String>
)
