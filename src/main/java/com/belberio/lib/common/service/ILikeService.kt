/*
 * ARouter provider for like state. It builds cache keys from a target id and type, returns a like
 * model using a caller-supplied LikeModel factory, updates the cached like state, and handles a
 * like tapped on a LikeButtonView.
 */
package com.belberio.lib.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.view.like.LikeButtonView
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeTargetType

interface ILikeService : IProvider {

    fun clean()

    fun getLikeCacheKey(id: String, targetType: Int): String

    fun getLikeMode(targetId: String, targetType: LikeTargetType, callback: () -> LikeModel): LikeModel?

    fun getTargetLikeStatus(likeStatus: Int): Int

    fun updateLikeCache(model: LikeModel, like: Boolean)

    fun onLike(model: LikeModel, view: LikeButtonView)
}
