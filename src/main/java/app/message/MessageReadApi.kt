/*
 * Retrofit service for message read state, unread count, important and home-page messages, and
 * device binding, created once through HttpCentral and exposed as the companion's api. Each call
 * returns a Flow of ResponseResult. The two single-item POSTs take a prebuilt OkHttp RequestBody,
 * so the caller decides what body is sent. readAllStatus sends no body or parameters, and
 * importantAnnouncements asks for one item per page by default.
 */
package app.message

import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult

import kotlinx.coroutines.flow.Flow

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface MessageReadApi {

    companion object {
        /**
         * This is built on first access to the companion, so HttpCentral.getCentral() must be
         * usable by then.
         */
        val api: MessageReadApi = HttpCentral.getCentral().createService(MessageReadApi::class.java)
    }

    /**
     * 获取未读消息数
     */
    @GET("/msg/selectUnReadCount")
    fun getUnreadCount(): Flow<ResponseResult<Int>>

    /**
     * 标记消息读状态
     */
    @Headers("Content-Type: application/json")
    @POST("/msg/updateMessageReadStatus")
    fun markMessageRead(
        @Body msgId: RequestBody,
    ): Flow<ResponseResult<String>>

    /**
     * 批量标记消息读状态
     */
    @Headers("Content-Type: application/json")
    @POST("/msg/updateMessagesReadStatus")
    fun readAllStatus(): Flow<ResponseResult<String>>

    /**
     * 分页拉取重点消息
     */
    @Headers("Content-Type: application/json")
    @GET("/msg/listUserImportantMsgByPage")
    fun importantAnnouncements(
        @Query("communityId") communityId: String,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 1,
    ): Flow<ResponseResult<MultiPage<MessageInfo>>>

    /**
     * 拉取首页消息
     */
    @Headers("Content-Type: application/json")
    @GET("/msg/listMobileHomePageMsgs")
    fun listHomePageMessages(): Flow<ResponseResult<MultiPage<MessageInfo>>>

    /**
     * 关联设备
     */
    @Headers("Content-Type: application/json")
    @POST("/usercenter/relevance/device")
    fun bindDevice(@Body registerID: RequestBody): Flow<ResponseResult<String>>
}
