/*
 * Holds one post's display state as LiveData that a layout can observe, and handles that post's
 * click actions. bind fills every field and stores the post. The click handlers read that stored
 * post, so bind must run first. Most handlers debounce the view, record a tracking event with a
 * "from" tag and then open the photo viewer, a share sheet or the detail route. Sharing and the
 * detail route run only after a login check.
 */
package com.evrotix.discovery.binders

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.belberio.lib.common.model.MediaContent
import com.belberio.lib.common.model.PostButton
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.PostRequest
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.bean.CommonShareInfo
import com.belberio.lib.common.service.bean.ShareTypeInfo
import com.belberio.lib.common.service.bean.SharingInfo
import com.belberio.lib.common.share.ui.ShareUiHelper
import com.belberio.lib.report.ReportHelper
import com.belberio.lib.ui.photoview.WeChatPhotoViewer
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectInScope
import com.evrotix.discovery.repository.CommentRepository
import toast.ToastUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.onEach

class PostItemViewModel {

    val iconImage = MutableLiveData("")
    val title = MutableLiveData("")
    val subtitle = MutableLiveData("")
    val auditStatusDesc = MutableLiveData("")

    val textContent = MutableLiveData<String?>("")
    val mediaContents = MutableLiveData<List<MediaContent>?>(listOf())

    // One LiveData per button code; codes not listed here are ignored
    val buttonsByCode = ArrayMap<Int, MutableLiveData<PostButton?>>().apply {
        // The four keys are fixed when the object is built; bind only changes their values, so
        // observers can keep each LiveData across rebinds.
        put(4, MutableLiveData())
        put(1, MutableLiveData())
        put(2, MutableLiveData())
        put(3, MutableLiveData())
    }

    /**
     * Null until the first bind; share and detail navigation read it.
     */
    private var postInfo: PostInfo? = null

    val imageUrls = MutableLiveData<List<String>?>(listOf())

    /**
     * Uses the value setter throughout, so it must be called on the main thread.
     */
    fun bind(postInfo: PostInfo) {
        this.postInfo = postInfo

        iconImage.value = postInfo.iconImage
        title.value = postInfo.title
        subtitle.value = postInfo.subtitle
        auditStatusDesc.value = postInfo.auditStatusDesc
        textContent.value = postInfo.content?.textContent
        mediaContents.value = postInfo.content?.mediaContents
        // Keeps the url of every media item whatever its type, dropping items without a url.
        imageUrls.value = mediaContents.value?.mapNotNull { it.url }

        // Clear all buttons first so one missing from the new post does not keep the previous
        // post's value; if two buttons share a code, the later one wins.
        buttonsByCode.values.forEach { it.value = null }
        postInfo.buttons?.forEach { button ->
            buttonsByCode[button.buttonCode]?.value = button
        }
    }

    /**
     * Title, picture and url are each passed twice, the two share types are fixed, and a missing
     * appVersion becomes 0.
     */
    private fun buildShareInfo(shareInfo: SharingInfo): CommonShareInfo {
        return CommonShareInfo(
            shareInfo.summary,
            shareInfo.title,
            shareInfo.title,
            shareInfo.extInfo?.propagandaPic,
            shareInfo.extInfo?.propagandaPic,
            listOf(
                ShareTypeInfo(1, 1),
                ShareTypeInfo(2, 1),
            ),
            shareInfo.url,
            shareInfo.extInfo?.appId,
            shareInfo.extInfo?.appVersion ?: 0,
            shareInfo.url
        )
    }

    fun onCommentClick(view: View) {
        if (!DebouncingUtils.isValid(view)) return
        ReportHelper.track(
            "X17001004",
            mapOf("from" to "comment")
        )
        // True opens the detail page in comment mode.
        openDetail(view.context, true)
    }

    private fun previewImages(view: View, index: Int, urls: List<String>?) {
        if (!DebouncingUtils.isValid(view)) return
        // A null list or no top activity means nothing opens.
        urls ?: return
        val topActivity = ActivityUtils.getTopActivity() ?: return
        WeChatPhotoViewer(topActivity).show(urls, index)
    }

    fun onImageClick(view: View, index: Int, source: List<MediaContent>?) {
        // Tracked before the debounce check in previewImages, so a rapid second tap is still
        // recorded even though no viewer opens.
        ReportHelper.track(
            "X17001004",
            mapOf("from" to "image")
        )
        // Only media of type 1 or 3 with a url can be previewed
        val urls = source?.filter { it.url != null }?.filter {
            // For [type 1 url a, type 2 url b, type 3 no url], urls is [a]; index must point into
            // this filtered list.
            it.type == 1 || it.type == 3
        }?.map { it.url!! }
        previewImages(view, index, urls)
    }

    fun onShare(view: View) {
        if (!DebouncingUtils.isValid(view)) return

        ReportHelper.track(
            "X17001004",
            mapOf("from" to "share")
        )
        // The share info is requested only after the login check passes; with no bound post the
        // request carries an empty id.
        ARouter.getInstance().navigation(ILoginService::class.java).checkLogin(view.context) {
            CommentRepository.instance()
                .getShareInfo(
                    PostRequest(this.postInfo?.postId ?: "")
                )
                .onEach { result ->
                    if (!result.isSuccess) {
                        // A failure is logged here and then shown as a toast in the collector
                        // below.
                        Logger.e("Discovery", "postItemBinder getShareInfo ${result.message}")
                    }
                }
                .collectInScope(MainScope()) { result ->
                    if (result.isSuccess) {
                        // Success is taken to mean data is non-null.
                        ShareUiHelper.share(view.context, buildShareInfo(result.data!!))
                    } else {
                        ToastUtils.showToast(result.message)
                    }
                }
        }
    }

    fun onTextClick(view: View) {
        if (!DebouncingUtils.isValid(view)) return

        openDetail(view.context)

        ReportHelper.track(
            "X17001004",
            mapOf("from" to "text")
        )
    }

    private fun openDetail(context: Context, comment: Boolean = false) {
        ARouter.getInstance().navigation(ILoginService::class.java).checkLogin(context) {
            // Without a pageContext, nothing opens after the login check.
            postInfo?.pageContext?.let { pageContext ->
                ARouter.getInstance()
                    .build("/sns/go/post/detail")
                    .withBoolean("commentMode", comment)
                    .withSerializable("pageContext", pageContext)
                    .withSerializable("postInfo", postInfo)
                    .navigation()
            }
        }
    }
}
