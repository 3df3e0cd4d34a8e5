/*
 * Pushes like data from loaded post cards into the like service's cache. For each card whose item
 * is a PostInfo, every button with code 2 becomes a LikeModel for that post. That model is stored
 * through the ILikeService found via ARouter, then passed to the optional callback.
 */
package com.evrotix.discovery.service

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.service.ILikeService
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.page.model.CardModel

object LikeCacheSync {

    fun syncPostLikes(
        cardModelList: ArrayList<CardModel<Any>>,
        force: Boolean = false,
        callback: ((LikeModel) -> Unit)? = null
    ) {
        cardModelList.forEach { cm ->
            if (cm.item is PostInfo) {
                val info = cm.item as PostInfo
                info.buttons?.forEach { btn ->
                    // 点赞按钮
                    if (btn.buttonCode == 2) {
                        val likeModel = LikeModel(
                            targetId = info.postId,
                            targetType = LikeTargetType.CONTENT.value,
                            likeStatus = btn.buttonStatus,
                            likeCount = btn.buttonCount
                        )
                        val pro = ARouter.getInstance().navigation(ILikeService::class.java)
                        // In LikeService, without force only keys already cached are replaced, so
                        // posts not yet cached are skipped.
                        pro.updateLikeCache(likeModel, force)
                        // The callback runs for every matching button, even when the cache write
                        // was skipped.
                        if (callback != null) {
                            callback.invoke(likeModel)
                        }
                    }
                }
            }
        }
    }

}
