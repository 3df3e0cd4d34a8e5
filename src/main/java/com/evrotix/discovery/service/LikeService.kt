/*
 * Implements the like service: it caches LikeModel values by an id-and-type key, toggles likes
 * through the post API and broadcasts cache changes. onLike checks the pending-request list and
 * runs the house-permission check. It then flips the view before the reply, and on the response
 * either updates the count and cache or restores the old status. updateLikeCache writes only
 * forced or already cached keys and sends a "discovery_like" event for each write. clean empties
 * both the cache and the pending list.
 */
package com.evrotix.discovery.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.view.like.LikeButtonView
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeRequest
import com.belberio.lib.common.view.like.LikeStatus
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.utils.Logger
import com.belberio.lib.utils.extensions.collectIn

import app.event.ConsumableEvent
import app.event.EventBus
import app.social.PostApi
import app.util.ToastUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.onEach

@Route(path = "/like/service", name = "LikeService")
class LikeService : ILikeService {

    companion object {
        private const val TAG = "LikeService"
    }

    // 点赞数据缓存
    private val likeCache = hashMapOf<String, LikeModel>()

    // 正在请求中的点赞 key
    private val likeRequestQueue = arrayListOf<String>()
    /**
     * Uses the same key as the cache, so a null id is checked under "null_" plus the type.
     */
    private fun isLiking(id: String?, targetType: Int): Boolean {
        val key = getLikeCacheKey(id.toString(), targetType)
        return likeRequestQueue.contains(key)
    }

    override fun clean() {
        likeCache.clear()
        likeRequestQueue.clear()
    }

    /**
     * For example, id "42" and type 1 give "42_1". A null id, passed as "null", gives "null_1".
     */
    override fun getLikeCacheKey(id: String, targetType: Int): String {
        return "${id}_${targetType}"
    }

    override fun getLikeMode(
        id: String,
        targetType: LikeTargetType,
        defVal: () -> LikeModel
    ): LikeModel {
        val key = getLikeCacheKey(id, targetType.value)
        // A miss calls defVal each time, and its result is not stored.
        return likeCache[key] ?: defVal()
    }

    override fun getTargetLikeStatus(likeStatus: Int): Int {
        // Liked turns neutral; neutral or any other status turns liked.
        return when (likeStatus) {
            LikeStatus.LIKE.value -> LikeStatus.NEUTRAL.value
            LikeStatus.NEUTRAL.value -> LikeStatus.LIKE.value
            else -> LikeStatus.LIKE.value
        }
    }

    override fun init(context: Context) {
        Logger.info(TAG, "service init")
    }

    override fun onLike(likeModel: LikeModel, likeView: LikeButtonView) {
        val liking = isLiking(likeModel.targetId, likeModel.targetType)
        Logger.info(TAG, "onLike isLiking:${liking}, postId:${likeModel.targetId}")
        // A second tap while a request for the same key is pending is ignored.
        if (liking) {
            return
        }
        if (likeModel.targetId.isNullOrEmpty()) {
            return
        }
        // 校验房屋权限
        ARouter.getInstance().navigation(ILoginService::class.java).run {
            checkHousePermission(likeView.context) {
                val targetLikeStatus = getTargetLikeStatus(likeModel.likeStatus)
                Logger.info(TAG, "onLike targetLikeStatus:${targetLikeStatus}, likeCount:${likeModel.likeCount}")
                val key = getLikeCacheKey(likeModel.targetId.toString(), likeModel.targetType)
                // The key is added only after the permission check passes, so a denied check
                // leaves nothing pending.
                likeRequestQueue.add(key)
                // The view shows the new status before the server replies; a failure reverts it
                // below.
                likeView.updateLikeStatus(targetLikeStatus)
                PostApi.api.setLike(
                    LikeRequest(
                        likeModel.targetId ?: "", likeModel.targetType, targetLikeStatus
                    )
                ).onEach {
                    if (!it.isSuccess()) {
                        Logger.error(TAG, "onLike error:${it.message}")
                    }
                }.collectIn(MainScope()) { base ->
                    if (base.isSuccess()) {
                        // The count changes only after success: for example, a liked model with 5
                        // becomes neutral with 4.
                        if (targetLikeStatus == LikeStatus.LIKE.value) {
                            likeModel.likeCount += 1
                        } else {
                            likeModel.likeCount -= 1
                        }
                        likeModel.likeStatus = targetLikeStatus
                        // Forced, so the result is cached and announced even if this key was never
                        // cached before.
                        updateLikeCache(likeModel, true)
                        likeRequestQueue.remove(key)
                        likeView.likeCount = likeModel.likeCount
                    } else {
                        // The model is unchanged here, so its old status restores the view.
                        likeRequestQueue.remove(key)
                        likeView.updateLikeStatus(likeModel.likeStatus)
                        ToastUtil.showToastWithDetail(base.message)
                    }
                }
            }
        }
    }

    override fun updateLikeCache(likeModel: LikeModel, force: Boolean) {
        val key = getLikeCacheKey(likeModel.targetId.toString(), likeModel.targetType)
        // Without force, only keys already present are replaced, so targets not yet cached are not
        // added.
        if (force || likeCache.containsKey(key)) {
            likeCache[key] = likeModel
            EventBus.send("discovery_like", ConsumableEvent(value = likeModel))
        }
    }
}
