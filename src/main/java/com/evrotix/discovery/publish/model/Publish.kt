/*
 * Groups the tasks needed to publish a post and exposes their combined progress as one flow of
 * PublishState. Construction adds an OssImageUploader task only when images are present, and
 * publish() then merges the state flows of every task. When there is nothing to upload, it reports
 * success at once.
 */
package com.evrotix.discovery.publish.model

import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow

/**
 * 发布帖子
 * @param scope CoroutineScope
 * @param images List<ImageItem>?
 * @param postData PostData
 * @param commonContent Bundle?
 */
class Publish(
    /**
     * scope
     */
    val scope: CoroutineScope,
    /**
     * 待上传图片
     */
    val images: List<ImageItem>?,
    /**
     * 待发布的帖子
     */
    val postData: PostData? = null,
    /**
     * 发布帖子时携带的信息
     */
    val commonContent: Bundle? = null
) {

    /**
     * Log 标签
     */
    val tag = "Publish"

    /**
     * 发布任务
     */
    private val tasks = ArrayList<PublishStateSource>()

    /**
     * 有图片时添加图片上传任务
     */
    init {
        // A null or empty image list adds no task, so publish() emits SUCCESS straight away.
        if (!images.isNullOrEmpty()) {
            tasks.add(
                OssImageUploader(
                    publish = this,
                    scope = scope
                )
            )
        }
    }

    /**
     * Returns a cold flow: nothing runs until it is collected, and each collector observes every
     * task's state flow again.
     */
    fun publish(): Flow<PublishState> {
        return flow {
            // With no tasks, exactly one SUCCESS state is emitted and the flow completes.
            if (tasks.isEmpty()) {
                emit(PublishState(state = PublishState.State.SUCCESS))
                return@flow
            }
            // flattenMerge collects the task flows concurrently, so states from several tasks
            // interleave in arrival order.
            tasks.map { it.observeState() }
                .asFlow()
                .flattenMerge()
                .collect {
                    emit(it)
                }
        }
    }


    class ImageItem(
        /**
         * 图片路径
         */
        val path: String?,
        /**
         * 图片的uri
         */
        val uri: Uri?
    )
}
