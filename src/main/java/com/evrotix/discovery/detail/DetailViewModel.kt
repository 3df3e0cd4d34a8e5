/*
 * Holds the post shown on a detail screen in LiveData and handles its comment, more-menu and share
 * clicks. Call setPostInfo before any click handler, because each one reads postId or userId from
 * postInfo. Adding a comment and fetching share info both go through CommentRepository flows
 * collected in viewModelScope. Unsuccessful results are logged and then toasted. New comment pages
 * are published to commentPage, and share data is converted by buildShareInfo before it reaches
 * ShareHelper.
 */
package com.evrotix.discovery.detail

import android.app.Activity
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.j_2
import com.belberio.lib.common.model.PostButton
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.PostRequest
import com.belberio.lib.common.page.PageContainerEvent
import com.belberio.lib.common.page.PageEvent
import com.belberio.lib.common.page.PageMultiTypeItem
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.common.share.ui.ShareHelper
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.ui.input.CommentInput
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectOn
import com.evrotix.discovery.R
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.CommentRequest
import com.evrotix.discovery.widget.BottomMenuDialog
import tips.LoadingHelper
import tips.ToastHelper
import util.ToastUtils
import com.evrotix.discovery.repository.CommentRepository
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DetailViewModel : BaseViewModel() {
    val postInfo = MutableLiveData<PostInfo>()

    val commentCount = MutableLiveData<Int>(0)

    val likeButton = MutableLiveData<PostButton>(PostButton(1))
    val favoriteButton = MutableLiveData<PostButton>(PostButton(4))
    /**
     * The Int is a tag chosen by the publisher; onCommentClick publishes with tag 2.
     */
    val commentPage = MutableLiveData<Pair<Int, PageMultiTypeItem<CommentInfo>>>()

    /**
     * Maps SharingInfo onto CommonShareInfo. The summary becomes the share title, title fills both
     * the app and panel titles, and propagandaPic fills both image slots. The url fills both the
     * page and h5 URLs, and a missing appVersion becomes miniType 0. Arguments are positional, so
     * their order must match the constructor.
     */
    private fun buildShareInfo(shareInfo: SharingInfo): CommonShareInfo {
        val shareType = listOf(ShareTypeInfo(1, 1), ShareTypeInfo(2, 1))
        val title = shareInfo.summary
        val appTitle = shareInfo.title
        val panelTitle = shareInfo.title
        val miniImg = shareInfo.extInfo?.propagandaPic
        val imgUrl = shareInfo.extInfo?.propagandaPic
        val pageUrl = shareInfo.url
        val miniOriginId = shareInfo.extInfo?.appId
        val miniType = shareInfo.extInfo?.appVersion ?: 0
        val h5Url = shareInfo.url
        return CommonShareInfo(
            title, appTitle, panelTitle, miniImg, imgUrl, shareType, pageUrl, miniOriginId, miniType, h5Url
        )
    }

    fun onCommentClick(view: View) {
        if (!j_2.b(view)) {
            return
        }
        ReportHelper.report("X17002003", mapOf("from" to "comment"))
        // The trailing lambda receives the typed text as `it`, which is sent as comment content
        // with type 1 against the current postId.
        CommentInput(view.context, theme = R.style.CommentInputDialog).show(
            testHint = view.resources.getString(R.string.comment_input_hint)
        ) {
            LoadingHelper.show()
            CommentRepository.getInstance()
                .addComment(CommentRequest(type = 1, content = it, targetId = postInfo.value?.postId))
                .onEach { if (!it.isSuccess) Logger.w("Discovery", "getShareInfo ${it.message}") }
                .map { value ->
                    if (value.isSuccess) {
                        // This throws if a successful result has no data. The catch below handles
                        // that exception like any other upstream failure.
                        value.data!!
                    } else {
                        ToastUtils.show(value.message)
                        null
                    }
                }
                .catch {
                    LoadingHelper.dismiss()
                    // After an exception nothing reaches the collector, so loading is dismissed
                    // here instead, and a page event with type 3 is posted.
                    PageContainerEvent.getInstance().post(PageEvent(index = 0, type = 3))
                }
                .collectOn(viewModelScope) {

                    // A failed result arrives here as null. It skips publishing, but loading is
                    // still dismissed.
                    it?.let {
                        commentPage.value = Pair(2, it)
                    }
                    LoadingHelper.dismiss()

                }
        }
    }

    fun onMore(view: View) {
        if (!j_2.b(view)) {
            return
        }
        ReportHelper.report("X17002004")
        val postId = postInfo.value?.postId
        // The logged-in user's id is compared with the post author's id. If both are null, they
        // compare equal.
        val isByMe = (w3.a_2.c().g(ILoginService::class.java) as ILoginService)
            .getUserInfo()?.userId == postInfo.value?.userId

        // When no post is set, postId.toString() passes "null". On success, event 1 is sent, a
        // success toast is shown, and the hosting Activity is closed if the view belongs to one.
        BottomMenuDialog(view.context).show(isByMe, postId.toString(), viewModelScope) { result, message ->
            if (result) {
                PageContainerEvent.getInstance().sendEvent(1)
                ToastHelper.showSuccess(view.context.resources.getString(R.string.delete_success))
                if (view.context is Activity) {
                    (view.context as Activity).finish()
                }
            } else {
                ToastHelper.showError(message)
            }
        }
    }

    fun onShare(view: View) {
        if (!j_2.b(view)) {
            return
        }
        ReportHelper.report("X17002003", mapOf("from" to "share"))
        CommentRepository.getInstance()
            .getShareInfo(PostRequest(postId = postInfo.value?.postId ?: ""))
            .onEach { if (!it.isSuccess) Logger.w("Discovery", "detailViewModel getShareInfo ${it.message}") }
            .collectOn(viewModelScope) {
                if (it.isSuccess)
                    // This relies on a successful response carrying data and throws otherwise;
                    // failures fall through to a toast of the message.
                    ShareHelper.share(view.context, buildShareInfo(it.data!!))
                else ToastUtils.show(it.message)

            }
    }


    /**
     * This is intentionally empty here; the post arrives through setPostInfo.
     */
    override fun loadData(immersive: Boolean) {

    }

    fun setPostInfo(info: PostInfo?) {
        this.postInfo.value = info
    }

}
