/*
 * Uploads every image of a Publish at the same time and reports a single PublishState.
 * observeState starts one async upload per image in scope, then awaits the uploads in list order
 * and adds each finished ImageUploadState to uploadStates. uploadImage turns the callback-based
 * OssService upload into a suspend call, and UploadCallback resumes it with the same state object,
 * now holding either a result or an error. The first failure emits FAILED and cancels the
 * collecting coroutine; once every image has a result, the ids go into postData in image order and
 * SUCCESS is emitted.
 */
package com.evrotix.discovery.publish.model

import com.belberio.lib.oss.OssService
import com.belberio.lib.utils.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.util.UUID

class OssImageUploader(
    publish: Publish,
    private val scope: CoroutineScope,
) : PublishTask(publish) {
    private val uploadStates = arrayListOf<ImageUploadState>()

    class ImageUploadState(
        val index: Int,
        var uploadResult: String? = null,
        var errorMessage: String? = null
    )

    /**
     * 上传图片，并监听上传结果，在全部上传成功时返回结果
     * */
    override fun observeState(): Flow<PublishState> = flow {
        // Cleared on each collection so a new collection does not count results from an earlier
        // run.
        uploadStates.clear()
        // If images is null or empty, nothing is collected and the flow completes without emitting
        // anything.
        publish.images?.mapIndexed { index, image ->
            scope.async { uploadImage(image, ImageUploadState(index)) }
        }
            ?.asFlow()
            ?.catch { Logger.error(className, "OssImageUploader catch $it") }
            ?.map { it.await() }
            ?.collect { result ->
                uploadStates.add(result)
                Logger.info(className, " collect result size ${uploadStates.size}")
                // 其中有一个失败，马上停止
                uploadStates.firstOrNull { it.uploadResult == null }?.let {
                    emit(PublishState(PublishState.State.FAILED, it.errorMessage))
                    coroutineContext.cancel()
                    return@collect
                }
                // 成功结果和选中图片个数一致
                if (publish.images.size == uploadStates.size) {
                    // Any null result would already have caused FAILED above, so each entry here
                    // is a real upload result.
                    publish.postData?.postPictureIds = uploadStates.map { it.uploadResult ?: "" }
                    emit(PublishState(PublishState.State.SUCCESS))
                }
            }
    }

    private suspend fun uploadImage(
        image: Publish.ImageItem, uploadState: ImageUploadState
    ) = suspendCoroutine {
        // A random UUID plus the current time gives each upload its own object name.
        val fileName = "${UUID.randomUUID()}-${System.currentTimeMillis()}.jpg"
        Logger.info(className, "upload start, task index ${uploadState.index}")
        OssService.getInstance().upload(fileName, image.path, image.uri, UploadCallback(
            uploadState, this@OssImageUploader, it
        ))
    }

    private class UploadCallback(
        private val uploadState: ImageUploadState,
        private val owner: OssImageUploader,
        private val continuation: Continuation<ImageUploadState>,
    ) : OssService.UploadCallback {
        override fun onSuccess2(result: String?) {
            // If result is null, uploadResult stays null, so observeState treats this upload as
            // failed with a null message.
            uploadState.uploadResult = result
            Logger.info(owner.className, "upload success, task index ${uploadState.index}")
            continuation.resume(uploadState)
        }

        override fun onProgress(percent: Int) {
        }

        override fun onFailure2(code: Int, msg: String?) {
            // The callback's code and msg are only logged; the emitted FAILED state carries this
            // fixed text.
            uploadState.errorMessage = "图片上传失败"
            continuation.resume(uploadState)
            Logger.error(owner.className, "upload failed, code $code, msg: $msg, task index ${uploadState.index}")
        }
    }
}
