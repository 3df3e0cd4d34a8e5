/*
 * Retrofit service for reading user messages, created once through HttpCentral and exposed as the
 * companion's api. Each call returns a Flow of ResponseResult, and every parameter is sent as a
 * query string. The paged list defaults to page 1 with size 10, and Retrofit leaves null msgType,
 * pageNum or pageSize out of the query.
 */
package app.message

import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.MultiPage
import com.belberio.lib.network.ResponseResult

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MessageApi {

    companion object {
        val api: MessageApi = HttpCentral.getCentral().createService(MessageApi::class.java)
    }

    /**
     * 分页拉取用户消息
     */
    @Headers("Content-Type: application/json")
    @GET("/msg/listUserMsgByPage")
    fun listUserMsgByPage(
        @Query("msgType") msgType: String? = null,
        @Query("communityId") communityId: String,
        @Query("pageNum") pageNum: Int? = 1,
        @Query("pageSize") pageSize: Int? = 10,
        @Query("type") type: Int = 0,
    ): Flow<ResponseResult<MultiPage<MessageInfo>>>

    /**
     * 拉取消息详情
     */
    @Headers("Content-Type: application/json")
    @GET("/msg/getMsgDetail")
    fun getMessageDetail(@Query("msgId") msgType: String): Flow<ResponseResult<MessageInfo>>
}
