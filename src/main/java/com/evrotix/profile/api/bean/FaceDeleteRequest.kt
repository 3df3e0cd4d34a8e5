package com.evrotix.profile.api.bean

import java.io.Serializable

/**
 * 删除人脸
 */
data class FaceDeleteRequest(
    private val personId: String? = null,
    private val communityId: String? = null,
    private val houseId: String? = null
) : Serializable
