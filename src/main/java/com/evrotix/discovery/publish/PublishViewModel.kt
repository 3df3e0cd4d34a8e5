/*
 * Holds the state of a post-publishing screen and runs its publish flow. onPublish validates the
 * title, turns the chosen media into upload items and builds PostData from the title, tag,
 * community text and topic. It then chains the upload flow into a post-detail request and reports
 * the outcome. LiveData fields expose enablement, topic, title, progress and success to the view,
 * while media is a plain list swapped by replaceMedia. bindTagController must run before
 * onPublish, or the tag id and name stay null.
 */
package com.evrotix.discovery.publish

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PublishReturnDetailModel
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.utils.startActivityForResult
import com.belberio.lib.network.ResponseResult
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.report.ReportManager
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.discovery.StringIds
import com.evrotix.discovery.publish.model.CategoryModel
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.publish.model.Publish
import com.evrotix.discovery.publish.model.PublishState
import com.luck.picture.lib.entity.LocalMedia
import app.event.EventBus
import app.social.PostApi
import app.util.ToastUtil
import ui.feedback.ToastHelper
import com.luck.picture.lib.config.PictureMimeType
import pagebinding.BasePageBinder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PublishViewModel : ViewModel() {
    /**
     * Null until bindTagController; onPublish reads the tag id and name from its data provider's
     * context, so both are null before binding.
     */
    private var tagController: BasePageBinder? = null
    /**
     * Set by updateContent and sent as communityId, with null turned into an empty string.
     */
    private var content: String? = null

    val publishEnabled = MutableLiveData(false)
    val topicSelectable = MutableLiveData(true)
    val topic = MutableLiveData<TopicInfo?>(null)
    val title = MutableLiveData<String?>("")

    /**
     * Not observable, so changes reach it only through replaceMedia; onPublish maps it in order
     * into upload items.
     */
    val media = ArrayList<LocalMedia>()
    val publishing = MutableLiveData(false)
    val publishSucceed = MutableLiveData(false)

    fun bindTagController(tagController: BasePageBinder) {
        this.tagController = tagController
    }

    fun onPublish(view: View) {
        // The status is reported before validation, so a tap with a rejected title is still
        // tracked.
        val status = if (publishEnabled.value == true) "enabled" else "disabled"
        ReportManager.trackEventWithApplication("X17003002", mapOf("status" to status))
        val title = title.value
        // A null title or one shorter than 5 characters, such as "abcd", shows a toast and returns
        // before any upload or request.
        if (title == null || title.length < 5) {
            view.context?.let { context ->
                ToastUtil.showToastWithDetail(context.getString(StringIds.publish_content_too_short))
            }
            return
        }
        val items = media.map {
            // A path that PictureMimeType.isHasHttp accepts and that was neither cut nor
            // compressed goes as a Uri; any other media, including an edited remote one, goes as a
            // path string.
            if (PictureMimeType.isHasHttp(it.path) && !it.isCut && !it.isCompressed) {
                Publish.ImageItem(null, Uri.parse(it.path))
            } else {
                Publish.ImageItem(it.path, null)
            }
        }
        val tagId = tagController?.dataProvider?.context?.obtainEventObservable<String?>("com.sns.contexts.tag.key")?.value
        val tagName = tagController?.dataProvider?.context?.obtainEventObservable<String?>("com.sns.contexts.tag.name")?.value
        // With no topic chosen, topicIds holds one empty string rather than being an empty list.
        val data = PostData(
            "${this.title.value}",
            tagId,
            communityId = content ?: "",
            topicIds = listOf(topic.value?.topicId ?: "")
        )
        val publish = Publish(viewModelScope, items, data)
        publish.publish()
            .catch {
                Logger.e("PublishViewModel", "publish state catch $it")
                ToastHelper.showFailure("发布失败")
                ReportManager.trackEventWithApplication("X17003003", mapOf("status" to "failed"))
            }
            .let {
                flow {
                    it.collect { s ->
                        // a successful state triggers the post request; other states pass through
                        if (s.isSuccess) {
                            // PublishStateCollector re-emits the server answer into this outer
                            // flow as SUCCESS or FAILED, so the collector below sees the post
                            // result instead of the upload's success state.
                            PostApi.api.getPostReturnDetail(data).collect(PublishStateCollector(this))
                        } else {
                            emit(s)
                        }
                    }
                }
            }
            .onStart {
                // Because the upload and the post request run inside one chain, publishing stays
                // true across both until the chain completes.
                publishing.value = true
            }
            .onCompletion {
                publishing.value = false
            }
            .collectIn(viewModelScope) {
                // Runs for every state that reaches here, including non-success upload states
                // passed through, so the submit report fires whether or not the post succeeded.
                val model = it.model
                ReportManager.trackPostPublishSubmit(
                    postId = "${model?.postId}",
                    postTitle = "${this@PublishViewModel.title.value}",
                    postContentTagList = listOf(topic.value?.topicName ?: ""),
                    postContentType = if (items.isNotEmpty()) "图文" else "纯文字",
                    postCategoryName = tagName ?: "",
                    postChannelName = model?.postChannelName ?: "",
                    postDisplayRange = model?.postDisplayRange ?: ""
                )
                if (it.isSuccess) {
                    ToastHelper.showSuccess(it.message ?: view.resources.getString(StringIds.publish_success))
                    publishSucceed.value = true
                    EventBus.send("publishDone")
                    ReportManager.trackEventWithApplication("X17003003", mapOf("status" to "success"))
                } else {
                    Logger.e("PublishViewModel", "publish failed - ${it.message}")
                    ToastHelper.showFailure(it.message ?: "发布失败")
                    // Code 310011 is reported as verify_failed; every other failure is reported as
                    // failed.
                    val status = if (it.code == 310011) "verify_failed" else "failed"
                    ReportManager.trackEventWithApplication("X17003003", mapOf("status" to status))
                }
            }
    }

    fun replaceMedia(images: List<LocalMedia>) {
        media.clear()
        media.addAll(images)
    }

    fun onSelectTopic(view: View) {
        // Skipped when topicSelectable is false or null.
        if (topicSelectable.value != true) return
        ARouter.getInstance().build("/sns/go/topic/search")
            .withSerializable("topicId", topic.value)
            .let {
                it.startActivityForResult(view.context as Activity) {
                    // The current topic is sent to the search page, and the returned extra
                    // replaces it; a missing or non-TopicInfo extra sets the topic to null.
                    topic.value = it.getSerializableExtra("topicId") as? TopicInfo
                }
            }
    }

    fun requestTag(callback: (model: PageModel<CategoryModel>) -> Unit) {
        PostApi.api.getCategories()
            .collectIn(viewModelScope) {
                // Categories are wrapped with PageModel.create(list, 5); null data skips the
                // callback, and checkResult still toasts a failure afterwards.
                it.data?.let { list ->
                    callback(PageModel.create(list, 5))
                }
                it.checkResult()
            }
    }

    /** A failed answer shows its message. */
    private fun ResponseResult<*>.checkResult() {
        if (!isSuccess) ToastUtil.showToastWithDetail(errorMessage())
    }

    fun updateContent(content: String?) {
        this.content = content
    }

    /**
     * Adapts each post-detail response into a PublishState on the wrapped collector, copying
     * message, code and data; a failed response is also logged before being forwarded.
     */
    class PublishStateCollector(private val collector: kotlinx.coroutines.flow.FlowCollector<PublishState>) : kotlinx.coroutines.flow.FlowCollector<ResponseResult<PublishReturnDetailModel?>> {
        override suspend fun emit(value: ResponseResult<PublishReturnDetailModel?>) {
            if (!value.isSuccess) {
                Logger.e("PublishViewModel", "publish - ${value.errorMessage()}")
                collector.emit(PublishState(PublishState.State.FAILED, value.message, value.code, value.data))
            } else {
                collector.emit(PublishState(PublishState.State.SUCCESS, value.message, value.code, value.data))
            }
        }

    }
}
