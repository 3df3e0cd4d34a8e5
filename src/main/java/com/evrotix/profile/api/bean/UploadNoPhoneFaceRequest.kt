/*
 * Carries the same IDs as UploadFaceKeyRequest, plus a required personName and an optional
 * customer type, certificate number and validity window, which all default to null.
 */
package com.evrotix.profile.api.bean

import java.io.Serializable

data class UploadNoPhoneFaceRequest(
    private val communityId: String?, // 当前这个房屋是在那个项目下
    private val houseId: String?,
    private val customerId: String?,
    private val imageFileId: String, // 图片ID
    private val personName: String, // 姓名
    private val custType: Int? = null, // 客户类型
    private val personId: String? = null, //证件号码
    private val validStartTime: String? = null, // 权限有效期（起）
    private val validEndTime: String? = null // 权限有效期（止）
) : Serializable
