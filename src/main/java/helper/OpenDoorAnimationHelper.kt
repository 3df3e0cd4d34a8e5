package helper

import android.animation.ValueAnimator
import android.view.View

/**
 * Shows a door tile's opening state: while it opens, its background pulses (the animator is kept in the
 * view's tag, so a rebound tile ends the earlier one); otherwise the background is hidden.
 */
class OpenDoorAnimationHelper {

    fun updateOpenDoorState(openDoorBg: View, isOpening: Boolean) {
        (openDoorBg.tag as? ValueAnimator)?.let {
            it.removeAllUpdateListeners()
            it.end()
        }
        openDoorBg.tag = null
        if (isOpening) {
            openDoorBg.visibility = View.VISIBLE
            openDoorBg.tag = ValueAnimator.ofFloat(0.3f, 1f).setDuration(1000L).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { openDoorBg.alpha = it.animatedValue as Float }
                start()
            }
        } else {
            openDoorBg.alpha = 1f
            openDoorBg.visibility = View.INVISIBLE
        }
    }
}
