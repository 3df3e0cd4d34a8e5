/*
 * Lays out one ImageView per avatar URL, each shifted half an image width from the previous one.
 * Nothing is built until both the image size and the URL list have been assigned. Each setter ORs
 * its own bit into loadFlags and calls refreshAvatars, which rebuilds every child only when both
 * bits are present.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.belberio.lib.image.glide.GlideUtil
import com.belberio.lib.utils.Logger
import com.belberio.evrotix.R

class AvatarFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Bit 1 marks imageSize as set and bit 16 marks avatarUrl as set. Bits are never cleared, so
     * once both are set, every later assignment rebuilds all avatars.
     */
    private var loadFlags: Int = 0

    var imageSize: Float = 0f
        set(value) {
            field = value
            refreshAvatars(1)
        }

    var avatarUrl: List<String>? = null
        set(value) {
            field = value
            refreshAvatars(1 shl 4)
        }

    private val dp1 by lazy { resources.getDimension(R.dimen.dp_1).toInt() }

    fun createAvatarView(index: Int): ImageView {
        return ImageView(context).apply {
            setPadding(dp1, dp1, dp1, dp1)
            val size = imageSize.toInt()
            // A zero size leaves the view with padding only, without layout params or background.
            if (size == 0) {
                Logger.info("AvatarFrame", "imageSize is 0")
                return@apply
            }
            // With size 40, index 2 gets marginStart 40, so each avatar overlaps the previous one
            // by half.
            layoutParams = LayoutParams(size, size).also { params ->
                params.marginStart = index * (size / 2)
            }
            setBackgroundResource(R.drawable.bg_avatar)
        }
    }

    fun refreshAvatars(flag: Int) {
        loadFlags = loadFlags or flag
        Logger.debug("AvatarFrame", "loadFlag $loadFlags")
        // 图片尺寸与头像列表都设置后才加载
        if (1 or (1 shl 4) == loadFlags) {
            removeAllViews()
            Logger.debug("AvatarFrame", "value size ${avatarUrl?.size}")
            avatarUrl?.forEachIndexed { index, value ->
                Logger.debug("AvatarFrame", "index $index")
                val view = createAvatarView(index)
                addView(view, index)
                GlideUtil.loadImageDefault(view.context, view, value)
                Logger.debug("AvatarFrame", "add view")
            }
        }
    }

}
