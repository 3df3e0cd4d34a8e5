/*
 * Declares the Retrofit suspend endpoints for face recognition: checking whether a menu is enabled
 * for a community, loading the face-key index for a community and house, uploading or deleting a
 * face photo, and uploading or updating the photo of a person without a phone number. Each call
 * wraps its body in ResponseResult. The upload calls for people without a phone number share one
 * request type and one response type with upload.
 */
package com.evrotix.profile.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import com.belberio.lib.network.ResponseResult
import com.evrotix.profile.api.bean.FaceDeleteRequest
import com.evrotix.profile.api.bean.FaceKeyBean
import com.evrotix.profile.api.bean.UploadFaceKeyRequest
import com.evrotix.profile.api.bean.UploadFaceKeyRsp
import com.evrotix.profile.api.bean.UploadNoPhoneFaceRequest

/**
 * 人脸识别服务
 */
interface FaceRecognitionApiService {

    /**
     * Under Retrofit's rules, a path with a leading slash resolves from the host root. index and
     * upload have no leading slash, so they resolve relative to the base URL's path. The two forms
     * reach the same address only when the base URL has no path.
     */
    @GET("/joy_customer/customer-menu/checkMenuEnabled")
    suspend fun checkMenuEnabled(
        @Query("communityId") communityId: String,
    ): ResponseResult<Boolean>

    /**
     * 首页
     */
    @GET("joy_customer/face_recognition/client/index")
    suspend fun index(
        @Query("communityId") communityId: String,
        @Query("houseId") houseId: String
    ): ResponseResult<FaceKeyBean>

    /**
     * 上传照片
     */
    @POST("joy_customer/face_recognition/client/upload")
    suspend fun upload(
        @Body request: UploadFaceKeyRequest
    ): ResponseResult<UploadFaceKeyRsp>

    /**
     * 删除人脸
     */
    @POST("/joy_customer/face_recognition/client/delFace")
    suspend fun delFace(
        @Body request: FaceDeleteRequest
    ): ResponseResult<Boolean>

    /**
     * 上传无手机号照片
     */
    @POST("/joy_customer/face_recognition/client/uploadNonCustomer")
    suspend fun uploadNonCustomer(
        @Body request: UploadNoPhoneFaceRequest
    ): ResponseResult<UploadFaceKeyRsp>

    /**
     * 更新无手机号照片
     */
    @POST("/joy_customer/face_recognition/client/updateNonCustomer")
    suspend fun updateNonCustomer(
        @Body request: UploadNoPhoneFaceRequest
    ): ResponseResult<UploadFaceKeyRsp>
}
