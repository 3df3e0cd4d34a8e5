/*
 * Declares the social feature's HTTP endpoints as a Retrofit interface, where each call returns a
 * Flow of ResponseResult. Retrofit therefore needs a call adapter that handles Flow for these
 * signatures. Paged requests send a mutable HashMap page context, serialized as the body for POST
 * and as query parameters for the topic details GET. Every path starts with "/", so Retrofit
 * resolves it from the host root of the base URL and drops any path the base URL has.
 */
package app.social

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.PostRequest
import com.belberio.lib.common.model.PublishReturnDetailModel
import com.belberio.lib.common.model.TopicModel
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.common.view.like.LikeRequest
import com.belberio.lib.network.HttpCentral
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.evrotix.discovery.publish.model.CategoryModel
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.repository.model.ChannelInfo
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.CommentRequest
import kotlinx.coroutines.flow.Flow

/**
 * Service API
 */
interface PostApi {
    /**
     * Sends a DELETE with postId as a query parameter and no request body.
     */
    @DELETE("/joy_customer/social/application/post")
    fun applyPost(@Query("postId") postId: String): Flow<ResponseResult<String>>

    @POST("/joy_customer/social/client/topic/select")
    fun getTopicList(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<TopicModel>>>

    @POST("/joy_customer/social/application/customer/posts")
    fun getCustomerPosts(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<PostInfo>>>

    /**
     * The result type is nullable, so a successful response may carry no detail model.
     */
    @POST("/joy_customer/social/application/postReturnDetail")
    fun getPostReturnDetail(@Body request: PostData): Flow<ResponseResult<PublishReturnDetailModel?>>

    @POST("/joy_customer/social/application/comment")
    fun postComment(@Body request: CommentRequest): Flow<ResponseResult<CardModel<CommentInfo>>>

    @POST("/joy_customer/social/application/upload_visit")
    fun uploadVisit(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<Any?>>

    /**
     * Where an HTTP cache is installed, the header lets a cached response up to 86,400 seconds
     * stale be used. In a Retrofit QueryMap a null value throws, even though the map type allows
     * nulls.
     */
    @GET("/joy_customer/social/client/topic/topic_details")
    @Headers("Cache-Control: max-stale=86400")
    fun getTopicDetails(@QueryMap pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    /**
     * This POST has no parameters, so Retrofit sends an empty request body.
     */
    @POST("/joy_customer/social/application/categories")
    fun getCategories(): Flow<ResponseResult<List<CategoryModel>>>

    @POST("/joy_customer/social/application/set_like")
    fun setLike(@Body request: LikeRequest): Flow<ResponseResult<Any?>>

    @POST("/joy_customer/social/application/posts")
    fun getPosts(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    @POST("/joy_customer/social/application/post/info")
    fun getPostInfo(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    @POST("/joy_customer/social/application/channels")
    fun getChannels(@Body pageContext: HashMap<String, Any?>): Flow<ResponseResult<List<ChannelInfo>>>

    @POST("/joy_customer/social/application/post/share")
    fun getPostShare(@Body request: PostRequest): Flow<ResponseResult<SharingInfo>>

    @POST
    fun getPostsByUrl(
        @Url requestUrl: String,
        @Body pageContext: HashMap<String, Any?>
    ): Flow<ResponseResult<PageModel<Any?>>>

    companion object {
        // The instance is built when the companion is first accessed and is shared by every
        // caller.
        val api = HttpCentral.getCentral().createService(PostApi::class.java)
    }
}
