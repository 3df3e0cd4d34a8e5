package app.social

import bi.a_2
import bi.b_2
import bi.f_2
import bi.k_2
import bi.o_2
import bi.t_2
import bi.u_2
import bi.y_2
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
    @b_2("/joy_customer/social/application/post")
    fun applyPost(@t_2("postId") postId: String): Flow<ResponseResult<String>>

    @o_2("/joy_customer/social/client/topic/select")
    fun getTopicList(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<TopicModel>>>

    @o_2("/joy_customer/social/application/customer/posts")
    fun getCustomerPosts(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<PostInfo>>>

    /**
     * The data may be null, so callers must handle a missing detail.
     */
    @o_2("/joy_customer/social/application/postReturnDetail")
    fun getPostReturnDetail(@a_2 request: PostData): Flow<ResponseResult<PublishReturnDetailModel?>>

    @o_2("/joy_customer/social/application/comment")
    fun postComment(@a_2 request: CommentRequest): Flow<ResponseResult<CardModel<CommentInfo>>>

    @o_2("/joy_customer/social/application/upload_visit")
    fun uploadVisit(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<Any?>>

    @f_2("/joy_customer/social/client/topic/topic_details")
    @k_2("Cache-Control: max-stale=86400")
    fun getTopicDetails(@u_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    @o_2("/joy_customer/social/application/categories")
    fun getCategories(): Flow<ResponseResult<List<CategoryModel>>>

    @o_2("/joy_customer/social/application/set_like")
    fun setLike(@a_2 request: LikeRequest): Flow<ResponseResult<Any?>>

    @o_2("/joy_customer/social/application/posts")
    fun getPosts(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    @o_2("/joy_customer/social/application/post/info")
    fun getPostInfo(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<PageModel<Any?>>>

    /**
     * Returns a plain list with no PageModel paging.
     */
    @o_2("/joy_customer/social/application/channels")
    fun getChannels(@a_2 pageContext: HashMap<String, Any?>): Flow<ResponseResult<List<ChannelInfo>>>

    @o_2("/joy_customer/social/application/post/share")
    fun getPostShare(@a_2 request: PostRequest): Flow<ResponseResult<SharingInfo>>

    @o_2
    fun getPostsByUrl(
        @y_2 requestUrl: String,
        @a_2 pageContext: HashMap<String, Any?>
    ): Flow<ResponseResult<PageModel<Any?>>>

    companion object {
        // Created once when the companion is initialised and shared by every caller.
        val api = HttpCentral.getCentral().createService(PostApi::class.java)
    }
}
