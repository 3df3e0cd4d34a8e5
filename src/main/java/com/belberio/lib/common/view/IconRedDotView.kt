/*
 * Wraps an inflated ImageOverlay layout so callers can set its image and show or hide its viewMask
 * child, which the KDoc describes as the red dot.
 */
package com.belberio.lib.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.binding.ImageOverlayBinding

/**
 * 带有可选红点图标的视图
 */
class IconRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access with attachToParent true, which adds the layout as this view's only
     * child.
     */
    private val viewBinding: ImageOverlayBinding by lazy {
        ImageOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 设置带红点的图标Drawable
     *
     * @param icon 图标Drawable
     */
    fun setIconDrawable(icon: Drawable) {
        viewBinding.ivImage.setImageDrawable(icon)
    }

    /**
     * 设置带红点的图标资源
     *
     * @param iconResId 图标资源ID
     */
    fun setIconResource(@DrawableRes iconResId: Int) {
        viewBinding.ivImage.setImageResource(iconResId)
    }

    /**
     * 显示或隐藏红点
     *
     * @param show true显示红点，false隐藏红点
     */
    fun setShowRedDot(show: Boolean) {
        // GONE, unlike INVISIBLE, also removes the mask from layout measurement.
        viewBinding.viewMask.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reading root forces the lazy inflation during construction rather than on the first setter
     * call.
     */
    init {
        viewBinding.root.visibility = View.VISIBLE
    }

}
