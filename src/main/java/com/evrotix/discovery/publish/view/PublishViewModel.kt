package com.evrotix.discovery.publish.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.launchCollect
import com.evrotix.discovery.publish.model.CategoryData
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.publish.model.Publish
import com.evrotix.discovery.publish.model.PublishState
import com.evrotix.discovery.repository.CommentRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform

class PublishViewModel : ViewModel() {
    private val tag = "PublishViewModel"

    val categories = MutableLiveData<List<CategoryData>>()
    val message = MutableLiveData<String>()

    fun loadCategories() {
        CommentRepository.get().queryAllCategories().launchCollect(viewModelScope) {
            it.data()?.let {
                categories.postValue(it)
            }

            // This runs on every response, including ones that carried data.
            it.handleError()
        }
    }

    /**
     * [image] 要发布的图片列表
     * [publishData] 发布的相关数据
     */
    fun publish(
        image: List<Publish.ImageData>,
        publishData: PostData
    ) = Publish(
        owner = viewModelScope,
        images = image,
        postData = publishData
    ).start().catch {
        // An exception from the upload flow is logged and passed on as a failed state, so the
        // page closes its loading and shows and reports the failure.
        Logger.e(tag, "publish state catch $it")
        emit(PublishState(PublishState.State.FAILED))
    }.transform {
        // Once the images are uploaded, the post itself is submitted
        if (it.isUploaded()) {
            // The uploaded state is forwarded only once the server accepts the post; a rejected
            // post emits FAILED with the server's message and code instead.
            CommentRepository.get().publishPost(publishData).collect { res ->
                if (!res.isSuccess()) {
                    Logger.e(tag, "publish - ${res.errorInfo()}")
                    emit(PublishState(PublishState.State.FAILED, res.message(), res.code()))
                } else {
                    emit(it)
                }
            }
        } else {
            // States before the upload finishes pass through unchanged.
            emit(it)
        }
    }
}
