/*
 * Binds one post card in one of three layouts, chosen by the card's styleType: 1 is the full post,
 * 2 is the list item and 3 is the grid tile, and unknown values fall back to the full post. Each
 * bind path feeds the post and an optional PostDetailInfo into one shared PostItemViewModel and
 * hands it to the layout's data binding. The grid and full-post paths wait until the holder
 * supplies a lifecycle owner, then observe "discovery_like" events so that like status and count
 * follow likes made elsewhere. Grid tiles also get column spacing and open the detail page on
 * click. The full post wires topic links, the expand/contract toggle and a more-menu that can
 * remove the card's group.
 */
package com.evrotix.discovery.card

import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.discovery.binding.PostItemBinding
import app.discovery.binding.ItemPostLayoutBinding
import app.discovery.binding.CardPostGridBinding
import app.event.EventBus
import app.ixrevo.dpToPx
import app.util.ToastUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.DebouncingUtils
import com.belberio.lib.common.model.PostDetailInfo
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.network.gson.GsonAccessor
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.report.ReportSource
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.PostLinkMovementMethod
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.widget.BottomMenuDialog
import org.json.JSONObject
import pagecontext.LogDispatcher

class PostCardViewModel(cardModel: CardModel<PostInfo>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<PostInfo>>(cardModel, groupViewModel) {

    /**
     * A single instance serves every bind of this card, and each bind call overwrites its state
     * with the current post.
     */
    private val itemViewModel = PostItemViewModel()
    /**
     * Holds the PostDetailInfo parsed from pageContext in the full-post path. It is only set when
     * pageContext is present, so otherwise the previous value stays in place.
     */
    private val postDetail = MutableLiveData<PostDetailInfo>()

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        when (model.styleType) {
            1 -> bindPostViewHolder(viewHolder)
            2 -> bindPostListViewHolder(viewHolder)
            3 -> bindPostGridViewHolder(viewHolder)
            else -> bindPostViewHolder(viewHolder)
        }
    }

    /**
     * Must stay in step with bindViewHolder, because each bind method asks for one specific
     * binding type and returns without binding if getBinding yields null.
     */
    override fun getLayoutId(): Int {
        return when (model.styleType) {
            1 -> LayoutIds.itemPostLayoutLayout
            2 -> LayoutIds.itemDetailHeaderLayout
            3 -> LayoutIds.cardPostGridLayout
            else -> LayoutIds.itemPostLayoutLayout
        }
    }

    @Suppress("SameParameterValue")
    fun isFirstInSpan(position: Int, view: View, spanCount: Int): Boolean {
        val layoutParams = view.layoutParams
        return if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            LogDispatcher.log("layoutParams.spanIndex ${layoutParams.spanIndex}, $position")
            layoutParams.spanIndex == 0
        } else {
            position % spanCount == 0
        }
    }

    /**
     * Spacing applies only to grid tiles. Left-column tiles get a 15dp outer left and a 4.5dp
     * inner right, and right-column tiles get the mirror, so the gap between columns is 9dp,
     * matching the 9dp bottom gap.
     */
    override fun applyOffset(outRect: Rect, view: View, position: Int) {
        if (model.styleType != 3) {
            return
        }
        // Positions 0 and 1 make up the top row of the two-column grid, so only they get the extra
        // top spacing.
        if (position == 0 || position == 1) {
            outRect.top = dpToPx(4f).toInt()
        }
        outRect.bottom = dpToPx(9f).toInt()
        if (isFirstInSpan(position, view, 2)) {
            outRect.right = dpToPx(4.5f).toInt()
            outRect.left = dpToPx(15f).toInt()
        } else {
            outRect.left = dpToPx(4.5f).toInt()
            outRect.right = dpToPx(15f).toInt()
        }
    }

    override fun onCardClick(view: View, position: Int) {
        // stop here unless the view passes the click check
        if (!DebouncingUtils.isValid(view)) {
            return
        }
        super.onCardClick(view, position)
        // Only grid tiles open the detail page from a whole-card click, passing "home" as the
        // source.
        if (model.styleType == 3) {
            itemViewModel.openDetail(view.context, "home")
        }
    }

    fun bindPostListViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<PostItemBinding>() ?: return
        val postInfo = model.item ?: return
        // The as? cast turns a missing entry, or one of another type, into null instead of
        // throwing.
        val postDetailInfo = getDataProvider()?.extraInfo?.get("postDetailInfo") as? PostDetailInfo
        itemViewModel.bind(postInfo, postDetailInfo)

        // A LinkMovementMethod is needed so that link spans in the text respond to taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        binding.setViewModel(itemViewModel)
        binding.executePendingBindings()
    }

    fun bindPostGridViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<CardPostGridBinding>() ?: return
        val postInfo = model.item ?: return

        val postDetailInfo = getDataProvider()?.extraInfo?.get("postDetailInfo") as? PostDetailInfo
        // Unlike the other two paths, the grid path passes an explicit false as the third bind
        // argument.
        itemViewModel.bind(postInfo, postDetailInfo, false)

        binding.setModel(itemViewModel)
        binding.executePendingBindings()

        holder.setLifecycleCallback { owner: LifecycleOwner? ->
            binding.lifecycleOwner = owner
            // A null owner clears the binding's owner and skips observing, so likes are only
            // tracked while an owner is present.
            if (owner == null) {
                return@setLifecycleCallback
            }
            EventBus.observe("discovery_like", owner) { event ->
                val likeModel = event.value as? LikeModel
                // The filter requires both this post's id and the CONTENT target type, so likes on
                // other posts or other target types are ignored.
                if (likeModel != null && likeModel.targetId == postInfo.postId &&
                    likeModel.targetType == LikeTargetType.CONTENT.value
                ) {
                    itemViewModel.setLikeStatus(likeModel.likeStatus)
                    itemViewModel.setLikeCount(likeModel.likeCount)
                }
            }
        }
    }

    fun onMoreClick(view: View) {
        ReportManager.trackEventWithApplication("X17001004", ReportSource.moreFrom)
        val loginService = ARouter.getInstance().navigation(ILoginService::class.java)
        // The menu is shown only inside the permission callback. isSelf compares the logged-in
        // user's id with the post author's id.
        loginService.checkHousePermission(view.context) {
            val postId = model.item?.postId
            val isSelf = loginService.getUserInfo()?.userId == model.item?.userId
            // Without a lifecycle owner in the view tree there is no scope for the dialog, so no
            // menu is shown.
            val lifecycleOwner = view.findViewTreeLifecycleOwner() ?: return@checkHousePermission
            BottomMenuDialog(view.context).showMenu(isSelf, postId.toString(), lifecycleOwner.lifecycleScope) { isConfirmation, secondaryText ->
                if (isConfirmation) {
                    // A confirmed action removes this card's group at its current position from
                    // the group's data provider. Any other result only shows the returned text in
                    // a toast.
                    groupViewModel?.getDataProvider()?.removeGroup(getCardPosition())
                } else {
                    ToastUtil.showToastWithDetail(secondaryText)
                }
            }
        }
    }

    fun bindPostViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<ItemPostLayoutBinding>() ?: return
        // This listener is attached before the null check on the item, so the share button is
        // wired even when the card has no post.
        binding.shareButton.setOnClickListener { onMoreClick(it) }
        val postInfo = model.item ?: return

        // 反序列化 pageContext
        val pageContext: Map<*, *>? = postInfo.pageContext as? Map<*, *>
        // The map is turned into JSON text and then parsed by Gson, converting the untyped
        // pageContext into a PostDetailInfo.
        if (pageContext != null) {
            postDetail.setValue(
                GsonAccessor.getGson().fromJson(
                    JSONObject(pageContext).toString(),
                    PostDetailInfo::class.java
                )
            )
        }

        itemViewModel.bind(postInfo, postDetail.value)
        val contentText = binding.contentText
        contentText.movementMethod = PostLinkMovementMethod.getInstance()
        // Read after bind so that the markdown belongs to the current post rather than the
        // previously bound one.
        contentText.setContent(itemViewModel.markdownContent.value)
        // Only the topicId is used; link type and link text are ignored.
        contentText.setLinkClickListener { _: LinkType?, _: String?, topicId: String? -> navigateToTopic(contentText, topicId) }
        // Every expand or contract tap opens the detail page with source "list" and is tracked,
        // rather than toggling the text in place.
        contentText.setExpandOrContractClickListener({ _: StatusType? ->
            itemViewModel.openDetail(contentText.context, "list")
            ReportManager.trackEventWithApplication(
                "X17001004",
                ReportSource.textFrom
            )
        }, false)

        binding.setViewModel(itemViewModel)
        binding.executePendingBindings()
        holder.setLifecycleCallback { lifecycleOwner: LifecycleOwner? ->
            binding.lifecycleOwner = lifecycleOwner
            if (lifecycleOwner == null) {
                return@setLifecycleCallback
            }
            EventBus.observe("discovery_like", lifecycleOwner) { event ->
                val likeModel = event.value as? LikeModel
                if (likeModel != null && likeModel.targetId == postInfo.postId &&
                    likeModel.targetType == LikeTargetType.CONTENT.value
                ) {
                    itemViewModel.setLikeStatus(likeModel.likeStatus)
                    itemViewModel.setLikeCount(likeModel.likeCount)
                }
            }
        }
    }

    companion object {
        // navigate to topic detail page
        private fun navigateToTopic(view: ExpandableTextView, topicId: String?) {
            ReportManager.trackEvent(view.context, "X17001009")
            ARouter.getInstance()
                .build("/sns/go/topic/detail")
                .withString("topicId", topicId)
                .navigation()
        }
    }
}
