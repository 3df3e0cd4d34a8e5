/*
 * Presents one post card and handles its actions. bind copies a PostInfo, and optionally its
 * PostDetailInfo, into LiveData fields. It builds topic-tagged text, a markdown string, media URL
 * lists, per-code button data and the like state. The click handlers then read the stored postInfo
 * and postDetailInfo to track events, record a visit, open the detail page, preview images, toggle
 * likes or fetch and show share data. Because of this, bind must run before any handler, or the
 * handlers see null post data.
 */
package com.evrotix.discovery.card

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.belberio.lib.common.model.MediaContent
import com.belberio.lib.common.model.PostButton
import com.belberio.lib.common.model.PostDetailInfo
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.PostRequest
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.share.ui.SharePanelBuilder
import com.belberio.lib.common.utils.formatDateTime
import com.belberio.lib.common.view.like.LikeButtonView
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeStatus
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.report.ReportManager.EventTracker
import com.belberio.lib.report.ReportSource
import com.belberio.lib.ui.photoview.WeChatPhotoViewer
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import app.social.PostApi
import app.util.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.onEach
import com.evrotix.discovery.card.TopicSpan

class PostItemViewModel {
    /**
     * Resolved once per instance through ARouter. It is used both to look up the cached like state
     * and to perform the like action.
     */
    val likeService: ILikeService = ARouter.getInstance().navigation(ILikeService::class.java)
    // 底部按钮数据，key 为 buttonCode
    val buttonLiveDataMap = ArrayMap<Int, MutableLiveData<PostButton?>>().apply {
        put(4, MutableLiveData())
        put(1, MutableLiveData())
        put(2, MutableLiveData())
        put(3, MutableLiveData())
    }
    /**
     * Set by bind and read by every handler. It stays null until bind runs.
     */
    private var postInfo: PostInfo? = null // 数据源
    /**
     * When present, its fields take priority over postInfo's fields in the like tracking data.
     */
    private var postDetailInfo: PostDetailInfo? = null // 详情页数据源
    val iconImage = MutableLiveData("")

    // 标题
    val title = MutableLiveData("")

    // 子标题
    val subtitle = MutableLiveData("")

    // 状态描述
    val auditStatusDesc = MutableLiveData("")

    // 文字内容
    val contentText = MutableLiveData<Spanned>(SpannedString.valueOf(SpannableStringBuilder()))

    // markdown文字内容
    val markdownContent = MutableLiveData("")

    // 多媒体信息：图片列表、视频列表
    val mediaContents = MutableLiveData<List<MediaContent>>(emptyList())

    // 点赞状态
    val likeStatus = MutableLiveData(LikeStatus.NEUTRAL.value)

    // 点赞数量
    val likeCount = MutableLiveData(0)

    // 图片列表
    val imageUrls = MutableLiveData<List<String>>(emptyList())

    /**
     * 更新视图
     * @param postInfo 数据源
     */
    fun bind(postInfo: PostInfo, postDetailInfo: PostDetailInfo? = null, isShowTopic: Boolean = true) {
        // Both sources are stored before anything else because createLikeModel, called later in
        // this method, reads postInfo.postId from the field.
        this.postInfo = postInfo
        this.postDetailInfo = postDetailInfo
        iconImage.value = postInfo.iconImage
        title.value = postInfo.title
        subtitle.value = postInfo.subtitle
        auditStatusDesc.value = postInfo.auditStatusDesc

        // 文本内容
        val spannableBuilder = SpannableStringBuilder()
        // Each topic title is appended with a TopicSpan over exactly its characters, followed by
        // one unspanned space. For example, topics "A" and "BC" with text "hi" give "A BC hi",
        // with spans over [0,1) and [2,4).
        if (isShowTopic) {
            // 带话题
            postInfo.content?.topics?.forEach { model ->
                model.title?.let {
                    // The start offset is taken before appending so that the span end is start
                    // plus the title length. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
                    // over the trailing space.
                    val start = spannableBuilder.length
                    spannableBuilder.append(it)
                    spannableBuilder.setSpan(TopicSpan(model), start, start + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableBuilder.append(" ")
                }
            }
        }
        // Missing text or content still yields the topic prefix alone, or an empty Spanned.
        spannableBuilder.append(postInfo.content?.textContent ?: "")
        contentText.value = spannableBuilder

        // 文本内容markdown格式
        val markDownContent = postInfo.content?.run {
            // Mirrors the spanned text as markdown links. For example, topics A (id 1) and BC (id
            // 2) with text "hi" give "[A](1) [BC](2) hi". If content is null, the whole expression
            // is null and markdownContent becomes null.
            StringBuilder().apply {
                if (isShowTopic) {
                    this@run.topics?.forEach { model ->
                        append("[${model.title.orEmpty()}](${model.topicId}) ")
                    }
                }
                append(this@run.textContent.orEmpty())
            }.toString()
        }
        this.markdownContent.value = markDownContent

        // 图片/视频
        mediaContents.value = postInfo.content?.mediaContents
        // Only entries with a non-empty url are kept, so the index of a URL here can differ from
        // its index in mediaContents. If the media list is null, imageUrls becomes null.
        imageUrls.value = mediaContents.value?.filter { !it.url.isNullOrEmpty() }?.map { it.url.toString() }

        // 按钮
        buttonLiveDataMap.entries.forEach {
            it.value.value = null
        }
        // Buttons whose code has no slot are ignored. If two buttons share a code, the later one
        // wins.
        postInfo.buttons?.forEach {
            buttonLiveDataMap[it.buttonCode]?.value = it
        }

        // 点赞
        val likeModel = likeService.getLikeMode(
            targetId = postInfo.postId ?: "",
            targetType = LikeTargetType.CONTENT
        ) {
            // 默认值取自点赞按钮数据
            val likeButton = buttonLiveDataMap[2]?.value.apply {
                Logger.e("Discovery", "targetId=${postInfo.postId} likeButton: $this from net")
            }
            return@getLikeMode createLikeModel(likeButton)
        } ?: return
        likeStatus.value = likeModel.likeStatus
        likeCount.value = likeModel.likeCount
    }

    /**
     * Falls back to neutral status and a count of 0 when the like button is absent or has no
     * status or count.
     */
    private fun createLikeModel(likeButton: PostButton?): LikeModel {
        return LikeModel(
            targetId = postInfo?.postId,
            targetType = LikeTargetType.CONTENT.value,
            likeStatus = likeButton?.buttonStatus ?: LikeStatus.NEUTRAL.value,
            likeCount = likeButton?.buttonCount ?: 0
        )
    }

    /**
     * Debounced. It reports the comment source and then opens the detail page in comment mode.
     */
    fun onPostClick(v: View) {
        if (!DebouncingUtils.isValid(v)) {
            return
        }
        val map = ReportSource.commentFrom // 上报来源
        EventTracker.trackEventWithApplication("X17001004", map)
        openDetail(v.context, from = "list", commentMode = true)
    }

    /**
     * Nothing happens when the URL list is null or no top activity exists. The viewer runs on the
     * current top activity rather than on v's context.
     */
    fun previewImages(v: View, currentIndex: Int, mediaUrls: List<String>?) {
        if (!DebouncingUtils.isValid(v)) {
            return
        }
        mediaUrls?.apply {
            ActivityUtils.getTopActivity()?.run {
                WeChatPhotoViewer(this).show(this@apply, currentIndex)
            }
        }
    }

    /**
     * This handler is not debounced. v must be a LikeButtonView, or the cast throws.
     */
    fun onLikeClick(v: View) {
        val sourceMap = ReportSource.likeFrom
        EventTracker.trackEventWithApplication("X17001004", sourceMap)
        recordView()
        val buttonView = v as LikeButtonView
        // 原点赞状态
        val originalStatus = buttonView.likeStatus

        // The like event is tracked only when the button is not already in the LIKE state, so the
        // tap that removes a like is not reported. Each field prefers postDetailInfo and otherwise
        // falls back to postInfo or to an empty value.
        if (originalStatus != LikeStatus.LIKE.value) {
            val postId = postDetailInfo?.postId ?: postInfo?.postId
            val contentText = postDetailInfo?.postContent ?: postInfo?.content?.textContent
            val contentTags = postDetailInfo?.postContentTagList
            val contentType = postDetailInfo?.let {
                // A postContentType of 1 maps to the image-and-text label, and any other value
                // maps to the text-only label. Without detail data, contentType is null.
                if (it.postContentType == 1) "图文" else "纯文字"
            }
            val categoryName = postDetailInfo?.postCategoryName ?: ""
            val channelName = postDetailInfo?.postChannelName ?: ""
            val displayRange = postDetailInfo?.displayRange
                ?: postInfo?.pageContext?.get("postDisplayRange").toString()
            val releaseTime = postDetailInfo?.postTime
            val userId = postDetailInfo?.authorUserId ?: ""
            val userNickName = postDetailInfo?.authorUserName ?: ""

            EventTracker.trackPostLike(
                postId,
                null,
                contentText,
                contentTags,
                contentType,
                categoryName,
                channelName,
                displayRange,
                releaseTime,
                null,
                userId,
                userNickName
            )
        }

        // 点赞
        val likeModel = likeService.getLikeMode(
            targetId = postInfo?.postId ?: "",
            targetType = LikeTargetType.CONTENT,
            callback = {
                return@getLikeMode LikeModel(
                    targetId = postInfo?.postId,
                    targetType = LikeTargetType.CONTENT.value,
                    likeStatus = likeStatus.value ?: LikeStatus.NEUTRAL.value,
                    likeCount = likeCount.value ?: 0
                )
            }) ?: return
        likeService.onLike(likeModel, v)
    }

    /**
     * Keeps only non-null URLs of type 1 or 3 before previewing. currentIndex is passed on
     * unchanged and is applied to this filtered list. Debouncing happens inside previewImages,
     * after the event has already been tracked.
     */
    fun onImageClick(v: View, currentIndex: Int, mediaContents: List<MediaContent>?) {
        val sourceMap = ReportSource.imageFrom
        EventTracker.trackEventWithApplication("X17001004", sourceMap)
        val images = mediaContents?.filter { it.url != null }?.filter { it.type == 1 || it.type == 3 }?.map { it.url!! }
        previewImages(v, currentIndex, images)
    }

    fun onShare(v: View) {
        if (!DebouncingUtils.isValid(v)) {
            return
        }
        val sourceMap = ReportSource.shareFrom
        // The report adds the post id and the formatted current time to the share source map.
        EventTracker.trackEventWithApplication("X17001004", sourceMap + mapOf("postId" to "${postInfo?.postId}") + mapOf("time" to System.currentTimeMillis().formatDateTime()))
        recordView()
        // The share info is fetched only after the permission check calls back.
        ARouter.getInstance().navigation(ILoginService::class.java).checkHousePermission(v.context) {
            // 获取分享信息
            PostApi.api.getPostShare(PostRequest(postInfo?.postId ?: "")).onEach {
                if (!it.isSuccess()) {
                    Logger.g("Discovery", "postItemBinder getShareInfo ${it.message}")
                }
            }.collectIn(MainScope()) {
                if (it.isSuccess()) {
                    val data = it.data()
                    // A successful result without data shows nothing.
                    if (data != null) {
                        // The tracking lambda runs once a channel is chosen. It reads the share
                        // response's extInfo, not postDetailInfo.
                        SharePanelBuilder.showWeChatSharPanel(v.context, data.toCommonShareInfo()) { channel ->
                            val id = postInfo?.postId
                            val content = data.extInfo?.postContent ?: ""
                            val contentTags = data.extInfo?.postContentTagList
                            val contentType = if (data.extInfo?.postContentType == 1) "图文" else "纯文字"
                            val categoryName = data.extInfo?.postCategoryName ?: ""
                            val channelName = data.extInfo?.postChannelName ?: ""
                            val displayRange = data.extInfo?.displayRange ?: postInfo?.pageContext?.get("postDisplayRange").toString()
                            val releaseTime = data.extInfo?.postTime
                            val userId = data.extInfo?.authorUserId ?: ""
                            val userNickName = data.extInfo?.authorUserName ?: ""
                            EventTracker.trackPostShare(
                                id,
                                null,
                                content,
                                contentTags,
                                contentType,
                                categoryName,
                                channelName,
                                displayRange,
                                releaseTime,
                                null,
                                userId,
                                userNickName,
                                channel
                            )
                        }
                    }
                } else {
                    ToastUtil.showToastWithDetail(it.message)
                }
            }
        }
    }

    fun onDetailClick(v: View) {
        if (!DebouncingUtils.isValid(v)) {
            return
        }
        // A TextView reports -1 for both selection ends when no text is selected. Any other value
        // means the user is selecting text, so the tap is ignored.
        if (v is TextView) {
            // 文本处于选中状态时不处理点击
            if (v.selectionStart != -1 || v.selectionEnd != -1) {
                return
            }
        }
        openDetail(v.context, from = "list")
        val sourceMap = ReportSource.textFrom
        EventTracker.trackEventWithApplication("X17001004", sourceMap)
    }

    fun openDetail(context: Context, from: String, commentMode: Boolean = false) {
        // Navigation happens only after the permission callback, and only when postInfo and its
        // pageContext are both non-null. Otherwise the call does nothing.
        ARouter.getInstance().navigation(ILoginService::class.java).checkHousePermission(context) {
            postInfo?.run {
                if (pageContext != null) {
                    ARouter.getInstance().build("/sns/go/post/detail").withBoolean("commentMode", commentMode).withSerializable("postInfo", this).withString("from", from).navigation()
                }
            }
        }
    }

    /**
     * Sends all pageContext entries plus postId to the visit upload. postId is written last, so it
     * replaces any postId key copied from pageContext.
     */
    fun recordView() {
        val postId = postInfo?.postId
        val map = hashMapOf<String, Any?>().apply {
            postInfo?.pageContext?.let { putAll(it) }
            postId?.let {
                this["postId"] = it
            }
        }
        // A new IO scope is created on every call and is not tied to any lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)
        PostApi.api.uploadVisit(map).collectIn(scope)
    }

    /**
     * Updates the status used as the fallback in onLikeClick.
     */
    fun setLikeStatus(likeStatus: Int?) {
        this.likeStatus.value = likeStatus
    }

    fun setLikeCount(likeCount: Int) {
        this.likeCount.value = likeCount
    }
}
