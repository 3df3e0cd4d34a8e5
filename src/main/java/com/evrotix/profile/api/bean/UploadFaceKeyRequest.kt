/*
 * Holds community, house and customer IDs plus a required image file ID for a face key upload.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

data class UploadFaceKeyRequest(
    private val communityId: String?, // 当前这个房屋是在那个项目下
    private val houseId: String?,
    private val customerId: String?,
    private val imageFileId: String // 图片ID
) : Serializable
