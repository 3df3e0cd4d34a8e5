/*
 * Shows a like control built from an animation view and labels, inflated lazily from
 * LottieStatusBinding and centered in this FrameLayout. Each property setter pushes its value
 * straight into the binding, so the first setter to run triggers inflation. Status changes go
 * through updateLikeStatus, which either plays the like animation or passes the status to
 * setMaxValue. Counts are shortened by formatCount before display.
 */
package com.belberio.lib.common.view.like

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.LottieStatusBinding
import com.belberio.lib.utils.Logger
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 点赞按钮ui
 */
class LikeButtonView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * At most one decimal, truncated rather than rounded: 1.59 gives "1.5" and 1.05 gives "1". The
     * separator follows the default locale.
     */
    private val formatter = DecimalFormat("#.#").apply { roundingMode = RoundingMode.DOWN }
    /**
     * Backing value of likeStatus, starting at NEUTRAL; only updateLikeStatus writes it.
     */
    private var currentStatus = LikeStatus.NEUTRAL.value

    /**
     * 点赞方向
     */
    var likeDirection: Int = LikeDirection.HORIZONTAL.value
        set(value) {
            field = value
            Logger.debug(TAG, "likeDirection")
            viewBinding.setMinValue(likeDirection)
        }

    /**
     * 点赞的大小
     */
    var likeSize = 0f
        set(value) {
            field = value
            val ivLike = viewBinding.animation
            val layoutParams = ivLike.layoutParams as ViewGroup.LayoutParams
            // Both sides get the value truncated to whole pixels, e.g. 48.7f becomes 48.
            layoutParams.width = value.toInt()
            layoutParams.height = value.toInt()
            ivLike.layoutParams = layoutParams
        }

    /**
     * 点赞文字大小
     */
    var likeTextSize = 0f
        set(value) {
            field = value
            viewBinding.secondaryLabel.textSize = value
            viewBinding.primaryLabel.textSize = value
        }

    /**
     * 当前点赞状态
     */
    var likeStatus: Int
        get() = currentStatus
        set(status) {
            // Repeating the current status does nothing. A new status goes through
            // updateLikeStatus with animation off, so this setter never plays the like animation.
            if (currentStatus == status)
                return
            Logger.info(TAG, "setLikeStatus likeStatus:$currentStatus status:$status")
            updateLikeStatus(status, animate = false)
        }

    /**
     * 点赞数
     */
    var likeCount = 0
        set(value) {
            field = value
            viewBinding.setTitle(formatCount(value))
        }

    private val viewBinding by lazy {
        val inflate = LayoutInflater.from(context)
        val viewBinding = LottieStatusBinding.inflate(inflate, this, true)
        val root = viewBinding.root
        val childLayoutParams = root.layoutParams as LayoutParams
        childLayoutParams.gravity = Gravity.CENTER
        root.layoutParams = childLayoutParams
        val foregroundGravity = Gravity.CENTER
        setForegroundGravity(foregroundGravity)
        viewBinding
    }

    fun init() {
    }

    /**
     * animate defaults to true, so direct callers get the animation when moving to LIKE. Any other
     * target, or animate false, sends the status to setMaxValue instead.
     */
    fun updateLikeStatus(targetStatus: Int, animate: Boolean = true) {
        Logger.info(TAG, "like likeStatus:$currentStatus targetStatus:$targetStatus")
        currentStatus = targetStatus
        Logger.info(TAG, "after-likeStatus: $currentStatus")
        if (targetStatus == LikeStatus.LIKE.value && animate) {
            viewBinding.animation.clearAnimation()
            viewBinding.animation.setAnimation("lottie/like.json")
            viewBinding.animation.playAnimation()
        } else {
            viewBinding.setMaxValue(currentStatus)
        }
    }

    /**
     * For example, 0 or less gives "", 9999 gives "9999", 20000 gives "20w", 15678 gives "1.5w",
     * 1234567 gives "123w", and 10000000 or more gives "999w+".
     */
    fun formatCount(count: Int): String {
        if (count <= 0) return ""
        if (count < 10000) return count.toString()
        if (count < 1000000) return if (count % 10000 == 0) "${count / 10000}w" else "${
            formatter.format(
                count / 10000.0
            )
        }w"
        return if (count >= 10000000) "999w+" else "${count / 10000}w"
    }

    companion object {
        private const val TAG = "LikeButtonView"
    }
}
