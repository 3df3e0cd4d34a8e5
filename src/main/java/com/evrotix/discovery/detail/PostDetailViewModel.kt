/*
 * Backs a post detail screen: it loads the post page, keeps the current post and its like state in
 * LiveData, and handles the comment, like, more and share buttons. request() is the main entry
 * point. It hands the page groups to the callback, takes postInfoData from the first PostInfo
 * card, syncs the like status and count, and parses extraInfo into postDetailData. The click
 * handlers read postInfoData for post and author ids and postDetailData for their tracking fields.
 * Until request() or setPostInfo() has run, those handlers send ids that are null, and "null" once
 * converted to text.
 */
package com.evrotix.discovery.detail

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DebouncingUtils
import com.belberio.lib.common.model.PostButton
import com.belberio.lib.common.model.PostDetailInfo
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.PostRequest
import com.belberio.lib.common.network.filterError
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.share.ui.SharePanelBuilder
import com.belberio.lib.common.utils.formatDateTime
import com.belberio.lib.common.view.like.LikeButtonView
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeStatus
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.data.PageCallback
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.report.ReportSource
import com.belberio.lib.ui.input.CommentInput
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.StringIds
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.CommentRequest
import com.evrotix.discovery.service.LikeCacheSync
import com.evrotix.discovery.widget.BottomMenuDialog
import app.event.EventBus
import app.ixrevo.fillGroups
import app.social.PostApi
import app.util.ToastUtil
import pagecontext.pageContextOf
import ui.feedback.LoadingDialog
import ui.feedback.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class PostDetailViewModel : ViewModel() {

    /**
     * Resolved once through ARouter when the ViewModel is built and used by updateLikeData; onLike
     * looks the service up again instead of reusing this field.
     */
    private val likeService =
        ARouter.getInstance().navigation(ILikeService::class.java) as ILikeService

    /**
     * Written by setPostInfo and by request from the first PostInfo card; the handlers read
     * postId, userId, title and pageContext from it.
     */
    val postInfoData = MutableLiveData<PostInfo>()

    /**
     * Starts at 0 and is replaced after each successful request with the data provider's group
     * count.
     */
    val totalCount = MutableLiveData(0)

    /**
     * Each entry is keyed by the same number passed to PostButton (4, 1 and 2), so a button's
     * LiveData can be found by that number; nothing in this class updates them afterwards.
     */
    val postButtons = ArrayMap<Int, MutableLiveData<PostButton>>().apply {
        put(4, MutableLiveData(PostButton(4)))
        put(1, MutableLiveData(PostButton(1)))
        put(2, MutableLiveData(PostButton(2)))
    }

    // 评论事件
    val commentData = MutableLiveData<Pair<Int, CardModel<CommentInfo>>>()

    /**
     * Starts as NEUTRAL, is overwritten by updateLikeData, and serves as the fallback status when
     * onLike builds a LikeModel on a cache miss.
     */
    val likeStatus = MutableLiveData(LikeStatus.NEUTRAL.value)

    /**
     * Like count paired with likeStatus: it starts at 0 and is filled by updateLikeData.
     */
    val likeCount = MutableLiveData(0)

    /**
     *  帖子详情信息
     */
    private val postDetailData = MutableLiveData<PostDetailInfo>()

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    fun setPostInfo(postInfo: PostInfo) {
        this.postInfoData.value = postInfo
    }

    /**
     *  更新帖子信息
     */
    private fun updatePostDetail(extraInfo: HashMap<String, Any>?) {
        // The map is copied first, so rewriting postId does not change the caller's map; request
        // only calls this with a non-null extraInfo.
        extraInfo?.toMutableMap()?.also { extra ->
            val realExtra = extra.also {
                // postId 在 JSON 中被解析为 Double，转回整数字符串
                val w = extra["postId"]
                // For example, 123.0 becomes 123L and then "123", so the JSON carries "123" rather
                // than 123.0; ids larger than a Double can hold exactly have already lost
                // precision by this point.
                if (w is Double) {
                    it["postId"] = w.toLong().toString()
                }
            }
            // The loose map is turned into a JSONObject and back through Gson so that its fields
            // bind to PostDetailInfo.
            val json = JSONObject(realExtra)
            postDetailData.value =
                GsonAccessor.gson().fromJson(json.toString(), PostDetailInfo::class.java)
        }
        val postContent = postDetailData.value?.postContent ?: ""
        val postContentType = postDetailData.value?.postContentType
        // A content type of 1 maps to "图文"; any other value, including null, maps to "纯文字".
        val postContentTypeValue = if (postContentType == 1) "图文" else "纯文字"
        val postCategoryName = postDetailData.value?.postCategoryName ?: ""
        val postChannelName = postDetailData.value?.postChannelName ?: ""
        val displayRange = postDetailData.value?.displayRange ?: ""
        // Runs on every successful request that carries extraInfo, so a page refresh reports
        // another view; a missing postId is sent as the text "null".
        ReportManager.EventTracker.trackPostViewDetail(
            postDetailData.value?.postId.toString(),
            postContent = postContent,
            postContentTagList = postDetailData.value?.postContentTagList,
            postContentType = postContentTypeValue,
            postCategoryName = postCategoryName,
            postChannelName = postChannelName,
            postDisplayRange = displayRange,
            postTime = postDetailData.value?.postTime
        )

    }

    /**
     * 评论
     */
    fun onCommentClick(view: View) {
        // Drops repeated taps on the same view within the debounce window.
        if (!DebouncingUtils.isValid(view)) return
        ReportManager.EventTracker.trackEventWithApplication(
            "X17002003",
            mapOf(Pair("from", "comment"))
        )
        val context = view.context
        // The lambda receives the text the user submits in the input dialog.
        CommentInput(context, layoutId = LayoutIds.commentInputLayout).show(
            hint = view.resources.getString(StringIds.commentHint)
        ) { content ->
            val myUserId =
                (ARouter.getInstance()
                    .navigation(ILoginService::class.java) as ILoginService).getUserInfo()?.userId
            // 自己评论自己
            val isAuthor = myUserId == postInfoData.value?.userId
            // Shown before the request and dismissed only at the end of the collector below, which
            // is why failures are mapped to null rather than filtered out.
            LoadingDialog.show()
            PostApi.api.postComment(
                    CommentRequest(
                        type = 1,
                        commentContent = content,
                        postId = postInfoData.value?.postId
                    )
                ).onEach {
                    if (!it.isSuccess) Logger.log(
                        "Discovery",
                        "getShareInfo ${it.message}"
                    )
                }.map {
                    // On success the data is asserted non-null; on failure the message is toasted
                    // and null flows on, so the collector still reports and dismisses the dialog.
                    if (it.isSuccess) it.data!! else {
                        ToastUtil.showToastWithDetail(it.message)
                        null
                    }
                }.collectIn(viewModelScope) { data ->
                // 评论上报
                val postContent = postDetailData.value?.postContent ?: ""
                val postContentType = postDetailData.value?.postContentType
                val postContentTypeValue = if (postContentType == 1) "图文" else "纯文字"
                val postCategoryName = postDetailData.value?.postCategoryName ?: ""
                val postChannelName = postDetailData.value?.postChannelName ?: ""
                val displayRange = postDetailData.value?.displayRange ?: ""
                val postTime = postDetailData.value?.postTime
                // Reported for failed responses as well as successful ones, because the collector
                // runs for both.
                ReportManager.EventTracker.trackPostComment(
                    postDetailData.value?.postId.toString(),
                    postContent = postContent,
                    postContentTagList = postDetailData.value?.postContentTagList,
                    postContentType = postContentTypeValue,
                    postCategoryName = postCategoryName,
                    postChannelName = postChannelName,
                    postDisplayRange = displayRange,
                    postTime = postTime,
                    commentType = "评论",
                    commentContent = content,
                    isAuthor = isAuthor,
                    authorUserId = postInfoData.value?.userId ?: "",
                    postTitle = postInfoData.value?.title ?: "",
                )
                // The comment card is published only on success and is tagged with 2 for the
                // observer.
                data?.also {
                    commentData.value = Pair(2, it)
                }
                LoadingDialog.dismiss()
            }
        }
    }

    /**
     * 点赞
     */
    fun onLike(view: View) {
        ReportManager.EventTracker.trackEventWithApplication(
            "X17002003",
            mapOf(Pair("from", "like"))

        )
        // Each like tap also uploads a visit record.
        fetchPostDetail()
        // 点赞上报
        val like =
            ARouter.getInstance().navigation(ILikeService::class.java) as ILikeService
        // The bound view must be a LikeButtonView, otherwise this cast throws.
        val likeView = view as LikeButtonView
        val postId = postInfoData.value?.postId
        // Reported only while the button is not yet in the LIKE state, so removing a like is not
        // tracked.
        if (likeView.likeStatus != LikeStatus.LIKE.value) {
            val postId = postDetailData.value?.postId.toString()
            val postContent = postDetailData.value?.postContent ?: ""
            val postContentType = postDetailData.value?.postContentType
            val postContentTypeValue = if (postContentType == 1) "图文" else "纯文字"
            val postCategoryName = postDetailData.value?.postCategoryName ?: ""
            val postChannelName = postDetailData.value?.postChannelName ?: ""
            // Falls back to postDisplayRange from the post's pageContext; if both are missing, the
            // string "null" is sent.
            val displayRange = postDetailData.value?.displayRange
                ?: "${postInfoData.value?.pageContext?.get("postDisplayRange")}"
            val postTime = postDetailData.value?.postTime
            val authorUserId = postDetailData.value?.authorUserId ?: ""
            val authorUserName = postDetailData.value?.authorUserName ?: ""
            ReportManager.EventTracker.trackPostLike(
                postId = postId,
                postContent = postContent,
                postContentTagList = postDetailData.value?.postContentTagList,
                postContentType = postContentTypeValue,
                postCategoryName = postCategoryName,
                postChannelName = postChannelName,
                postDisplayRange = displayRange,
                postTime = postTime,
                authorUserId = authorUserId,
                authorUserName = authorUserName
            )
        }
        // Returns the cached like model for this post, or builds one from the current LiveData
        // values on a miss. A null result ends the method without liking, and a null postId is
        // looked up under "".
        val likeCacheModel =
            like.getLikeMode(postId ?: "", LikeTargetType.CONTENT) {
                LikeModel(
                    postId,
                    LikeTargetType.CONTENT.value,
                    likeStatus = likeStatus.value ?: LikeStatus.NEUTRAL.value,
                    likeCount = likeCount.value ?: 0,
                )
            } ?: return
        (ARouter.getInstance()
            .navigation(ILikeService::class.java) as ILikeService).onLike(
            likeCacheModel, likeView
        )
    }

    /**
     * 更多按钮
     */
    fun onMore(view: View) {
        if (!DebouncingUtils.isValid(view)) return
        ReportManager.EventTracker.trackEventWithApplication("X17002004")

        val postId = postInfoData.value?.postId
        val myUserId =
            (ARouter.getInstance()
                .navigation(ILoginService::class.java) as ILoginService).getUserInfo()?.userId
        // Decides which menu BottomMenuDialog shows, author actions or viewer actions.
        val isAuthor = myUserId == postInfoData.value?.userId
        val context = view.context
        BottomMenuDialog(
            context = context,
        ).showMenu(isAuthor, postId.toString(), viewModelScope) { result, msg ->
            if (result) {
                val delTips = context.resources.getString(StringIds.deletePostTip)
                ToastHelper.showSuccess(delTips)
                if (context is Activity) {
                    EventBus.send("BUS_DELETE_POST")
                    context.setResult(Activity.RESULT_OK, Intent().putExtra("postId", postId))
                    context.finish()
                }
            } else {
                // On failure an empty text is shown when the dialog gives no message.
                ToastHelper.showFailure(msg ?: "")
            }
        }
    }

    /**
     * 分享
     */
    fun onShare(view: View) {
        if (!DebouncingUtils.isValid(view)) return
        // Map addition gives a new map in which later entries win, so postId and time replace any
        // keys of the same name in shareFrom.
        val map =
            ReportSource.shareFrom + mapOf("postId" to "${postInfoData.value?.postId}") +
                    mapOf("time" to System.currentTimeMillis().formatDateTime())
        ReportManager.EventTracker.trackEventWithApplication(
            "X17002003",
            map
        )
        fetchPostDetail()
        // An empty id is sent if the post is not yet known.
        val postId = postInfoData.value?.postId ?: ""
        PostApi.api.getPostShare(PostRequest(postId = postId)).onEach {
                if (!it.isSuccess) Logger.log("Discovery", "detailViewModel getShareInfo ${it.message}")
            }.collectIn(viewModelScope) {
            // The panel opens only when the response succeeds and has data; a failed response
            // shows its message in a toast.
            if (it.isSuccess) {
                val shareInfo = it.data
                shareInfo?.also { info ->
                    val context = view.context
                    // The callback runs once a share channel is picked. Its tracking fields come
                    // from the share response's extInfo, not from postDetailData.
                    SharePanelBuilder.showWeChatSharPanel(
                        context,
                        info.toCommonShareInfo()
                    ) { shareChannel ->
                        val postId = postInfoData.value?.postId
                        val postContent = info.extInfo?.postContent ?: ""
                        val postContentTagList = info.extInfo?.postContentTagList
                        val postContentType = info.extInfo?.postContentType
                        val postContentTypeStr =
                            if (postContentType == 1) "图文" else "纯文字"
                        val postCategoryName = info.extInfo?.postCategoryName ?: ""
                        val postChannelName = info.extInfo?.postChannelName ?: ""
                        val displayRange = info.extInfo?.displayRange
                            ?: "${postInfoData.value?.pageContext?.get("postDisplayRange")}"
                        val postTime = info.extInfo?.postTime
                        val authorUserId = info.extInfo?.authorUserId ?: ""
                        val authorUserName = info.extInfo?.authorUserName ?: ""
                        ReportManager.EventTracker.trackPostShare(
                            postId = postId, // 帖子ID
                            postContent = postContent,  // 帖子内容，例如文字或图片的具体内容
                            postContentTagList = postContentTagList,  // 帖子的标签列表
                            postContentType = postContentTypeStr,  // 帖子内容的类型
                            postCategoryName = postCategoryName,  // 帖子的类别名称
                            postChannelName = postChannelName,  // 帖子的渠道名称
                            postDisplayRange = displayRange,  // 帖子的可见范围
                            postTime = postTime,  // 帖子创建时间
                            authorUserId = authorUserId,  // 帖子作者的用户ID
                            authorUserName = authorUserName,  // 帖子作者的用户名
                            shareMethod = shareChannel,  // 分享渠道
                        )

                    }
                }

            } else {
                ToastUtil.showToastWithDetail(it.message)
            }
        }
    }

    /**
     * Fire-and-forget visit upload with the page context plus postId when known. It is collected
     * on a fresh IO scope rather than viewModelScope, so it is not cancelled with the ViewModel,
     * and its result is ignored.
     */
    fun fetchPostDetail() {
        val paramMap = pageContextOf()
        postInfoData.value?.also { postInfo ->
            postInfo.postId?.also { paramMap["postId"] = it }
        }
        PostApi.api.uploadVisit(HashMap<String, Any?>(paramMap)).collectIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Loads the page through PostApi with the page context. Successful items go to the page
     * callback first, and the screen state is derived from them afterwards.
     */
    fun request(pageParam: PageParam, callback: PageCallback) {
        PostApi.api.getPostInfo(HashMap<String, Any?>(pageParam.pageContext)).onEach {
                if (!it.isSuccess) Logger.log(
                    "Discovery",
                    "PostDetailPageMultiSource ${it.message}"
                )
            }.filter {
                // A response with code 310006 is reported to the callback as an empty success and
                // dropped here, so filterError and the collector never see it.
                if (it.code == 310006) {
                    callback.onSuccess(null)
                }
                it.code != 310006
            }.filterError(pageParam, callback).collectIn(viewModelScope) {
            callback.onSuccess(it.data?.fillGroups())
            it.data?.items?.let { items ->
                val cardModel = items.firstOrNull { model -> model.item is PostInfo }
                cardModel?.also { model ->
                    postInfoData.value = (model.item as PostInfo)
                }
                // The items must be an ArrayList at runtime, otherwise this unchecked cast throws.
                @Suppress("UNCHECKED_CAST") updateLikeData(items as ArrayList<CardModel<Any>>)
            }
            it.data?.extraInfo?.also { extraInfo ->
                updatePostDetail(extraInfo)
            }
            // The count is read after the callback has received the new groups.
            totalCount.value = pageParam.dataProvider.groupCount
            // 传递帖子详情信息
            postDetailData.value?.also { info ->
                pageParam.dataProvider.extraInfo["postDetailInfo"] = info
            }

        }
    }

    private fun updateLikeData(items: ArrayList<CardModel<Any>>) {
        // force = true makes the sync run for these fresh items. For each post passed back, the
        // cached like model is preferred, and the server model is used when the cache has none.
        LikeCacheSync.syncPostLikes(items, force = true) {
            val likeModel =
                likeService.getLikeMode(it.targetId ?: "", LikeTargetType.CONTENT) { // 缓存未命中，返回服务端数据
                    it
                }
            // Null is written through if getLikeMode gives no model, replacing the earlier status
            // and count.
            likeStatus.value = likeModel?.likeStatus
            likeCount.value = likeModel?.likeCount
        }
    }
}
