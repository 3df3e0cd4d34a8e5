/*
 * Backs one comment or reply card in a paged list and holds the card state that the layout binding
 * reads. bindViewHolder copies the card's CommentInfo into LiveData fields and commentId, and
 * builds the displayed text. It must run before onLikeClick, because the like model is built from
 * those values. onCardClick opens a reply input and posts the reply through PostApi. On success it
 * inserts the returned card as a new group right after this position, publishes the new group
 * count and sends a report built from the lazily read postDetailInfo.
 */
package com.evrotix.discovery.card

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.social.PostApi
import app.discovery.binding.AbstractCommentCardBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PostDetailInfo
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.view.like.LikeButtonView
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeStatus
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.ui.input.CommentInput
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.StringIds
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.CommentRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import ui.feedback.LoadingDialog
import app.util.ToastUtil

class CommentCardViewModel(cardModel: CardModel<CommentInfo>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<CommentInfo>>(cardModel, groupViewModel) {

    /**
     * Resolved through ARouter once, when the view model is constructed, and reused for every like
     * click.
     */
    private val likeService: ILikeService =
        ARouter.getInstance().navigation(ILikeService::class.java)

    /**
     * Holds LEVEL_1 until bindViewHolder copies the item's level, so an unbound card is treated as
     * a top-level comment.
     */
    val level: MutableLiveData<Int> = MutableLiveData(LEVEL_1)

    val commentIcon: MutableLiveData<String> = MutableLiveData("")

    val commentName: MutableLiveData<String> = MutableLiveData("")

    val commentTime: MutableLiveData<String> = MutableLiveData("")

    val likeStatus: MutableLiveData<Int> = MutableLiveData(LikeStatus.NEUTRAL.value)

    val likeCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Rebuilt on every bindViewHolder and assigned to the commentText view directly rather than
     * through a LiveData field.
     */
    var spannedText: Spanned? = null

    /**
     * Set only in bindViewHolder; while it is null, onLikeClick looks up the like model with an
     * empty target id.
     */
    var commentId: String? = null

    /**
     * Read once, on first access, from the data provider's extraInfo under "postDetailInfo". A
     * missing entry or one of another type gives null, and the comment report in onCardClick is
     * then skipped.
     */
    private val postDetailInfo: PostDetailInfo? by lazy {
        groupViewModel.getDataProvider().extraInfo.get("postDetailInfo") as? PostDetailInfo
    }

    fun onLikeClick(view: View) {
        ReportManager.trackEventWithApplication(
            "X17002005",
            mapOf("from" to "like")
        )

        // The clicked view must be a LikeButtonView, because the cast throws for any other view.
        val likeButtonView: LikeButtonView = view as LikeButtonView
        // The lambda builds a fallback LikeModel from the current commentId, likeStatus and
        // likeCount, treating null values as NEUTRAL and 0. If the service returns null, the click
        // does nothing more.
        val likeModel: LikeModel = likeService.getLikeMode(
            targetId = commentId ?: "",
            targetType = LikeTargetType.COMMENT
        ) {
            LikeModel(
                targetId = commentId,
                targetType = LikeTargetType.COMMENT.value,
                likeStatus = likeStatus.value ?: LikeStatus.NEUTRAL.value,
                likeCount = likeCount.value ?: 0
            )
        } ?: return
        likeService.onLike(likeModel, likeButtonView)
    }


    override fun getLayoutId(): Int {
        return LayoutIds.itemCommentLayout
    }

    override fun onCardClick(view: View, position: Int) {
        // Only a level of LEVEL_1 reports "comment"; any other level, or a null item, reports
        // "reply".
        val from = if (model.item?.level == LEVEL_1) "comment" else "reply"
        ReportManager.trackEventWithApplication(
            "X17002002",
            mapOf("from" to from)
        )

        // 评论
        val hint = model.item?.commentName?.let {
            "回复 $it"
        } ?: view.resources.getString(StringIds.commentHint)
        // The callback receives the typed content. It uses the host's lifecycleScope when the
        // context is a LifecycleOwner and falls back to a new MainScope otherwise.
        CommentInput(view.context, layoutId = LayoutIds.commentInputLayout).show(hint) { content ->
            val lifecycleScope = (view.context as? LifecycleOwner)?.lifecycleScope
                ?: MainScope()
            val iLoginService: ILoginService =
                ARouter.getInstance().navigation(ILoginService::class.java)
            // Read before the request is sent and used only to decide isAuthor in the report.
            val userInfo = iLoginService.getUserInfo()

            // The reply targets this card's commentId.
            val commentRequest = CommentRequest(
                type = 2,
                commentContent = content,
                commentId = model.item?.commentId
            )
            // The loading dialog is shown when collection starts and dismissed on completion,
            // whether the flow succeeds or fails. A thrown error is toasted and logged in catch,
            // and the flow then ends without emitting.
            PostApi.api.postComment(commentRequest).onStart {
                LoadingDialog.show()
            }.onCompletion {
                LoadingDialog.dismiss()
            }.catch {
                ToastUtil.showToastWithDetail(it.message ?: "")
                Logger.log(
                    "Discovery",
                    "commentItemBinder - commentOrReply ${it.message}"
                )
            }.filter {
                // A response that does not report success is toasted and logged here and then
                // dropped, so nothing is inserted for it.
                if (!it.isSuccess()) {
                    ToastUtil.showToastWithDetail(it.message)
                    Logger.log(
                        "Discovery",
                        "commentItemBinder - commentOrReply ${it.message}"
                    )
                }
                it.isSuccess()
            }
                .collectIn(lifecycleScope) {
                    // 上报上一条的信息
                    val commentBy = model.item?.authorUserId
                    // These are values of the comment being replied to, captured before the report
                    // is sent.
                    val commentByName = model.item?.authorUserName
                    val commentId = model.item?.commentId
                    val commentName = model.item?.commentName
                    val commentText = model.item?.commentContent

                    groupViewModel?.let { group ->
                        val groupModel = CardGroupModel<CommentInfo>()
                        // When the response has no data, the inserted group is left empty.
                        it.data?.let { cardModel ->
                            groupModel.cards?.add(cardModel)
                        }

                        // Inserting at position + 1 places the reply right after the tapped card;
                        // a tap at position 3 inserts at 4.
                        group.getDataProvider().insertGroup(groupModel, position + 1)

                        // The count is published after the insert, so it already includes the new
                        // group.
                        group.getDataProvider().context.obtainEventObservable<Any>(
                            "commentCount"
                        ).publish(group.getDataProvider().groupCount)

                        // 上报
                        postDetailInfo?.let { postDetailInfo ->
                            ReportManager.trackPostComment(
                                postId = "${postDetailInfo.postId}",
                                postContent = postDetailInfo.postContent ?: "",
                                postContentTagList = postDetailInfo.postContentTagList,
                                postContentType = when (postDetailInfo.postContentType) {
                                    // Only postContentType 1 maps to this label; every other
                                    // value, including null, maps to the plain-text label.
                                    1 -> "图文"
                                    else -> "纯文字"
                                },
                                postCategoryName = postDetailInfo.postCategoryName ?: "",
                                postChannelName = postDetailInfo.postChannelName ?: "",
                                postDisplayRange = postDetailInfo.displayRange ?: "",
                                postTime = postDetailInfo.postTime,
                                commentType = if (it.data?.item?.level == LEVEL_1) "评论" else "回复",
                                commentContent = content,
                                isAuthor = userInfo?.userId == postDetailInfo.authorUserId,
                                authorUserId = commentId ?: "",
                                authorUserName = commentName ?: "",
                                repliedCommentContent = commentText,
                                repliedUserId = commentBy ?: "",
                                repliedUserName = commentByName ?: "",
                            )
                        }
                    }
                }
        }
    }

    /**
     * The item is hidden while its values and text are applied and shown again at the end.
     */
    override fun bindViewHolder(viewHolder: PageViewHolder) {
        viewHolder.itemView.visibility = View.INVISIBLE
        // Nothing is updated unless the binding has the expected type and the item is non-null;
        // the view is still made visible in that case.
        viewHolder.getBinding<AbstractCommentCardBinding>()?.let {
            model.item?.let { item ->
                level.value = item.level

                commentIcon.value = item.commentIcon
                commentName.value = item.commentName
                commentTime.value = item.commentTime
                commentId = item.commentId

                likeStatus.value = item.likeStatus
                likeCount.value = item.likeCount

                // A level-1 comment shows its content unchanged. A reply is prefixed with the "回复
                // " marker and the target name, and the name gets a grey span. The marker is 3
                // characters long, so for the name "Ann" the span covers indices 3 to 6. A null
                // name gives a zero-length span.
                spannedText = if (level.value == LEVEL_1) {
                    SpannableString(
                        item.commentContent
                    )
                } else {
                    val spannableString = SpannableString(
                        "回复 ${item.commentTargetName}： ${item.commentContent}"
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF999999")),
                        3,
                        (item.commentTargetName?.length ?: 0) + 3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // Copies the text into an immutable Spanned before storing it.
                    SpannedString.valueOf(spannableString)
                }

                // The view model is set before the text is assigned, and executePendingBindings
                // applies the LiveData values right away instead of on the next frame.
                it.setViewModel(this)
                it.commentText.text = spannedText
                it.executePendingBindings()
            }
        }
        viewHolder.itemView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Marks a top-level comment; every other level is handled as a reply.
         */
        private const val LEVEL_1 = 1
    }
}
