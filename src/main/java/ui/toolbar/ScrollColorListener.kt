package ui.toolbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.utils.Logger
import kotlin.math.min

class ScrollColorListener(
    private val controller: ToolbarController,
    private val layoutToolbar: View,
    private val titleNeedFade: Boolean = true
) : RecyclerView.OnScrollListener() {
    private var scrolledY = 0

    /**
     * Zeroes the offset so the next scroll restarts the fade from fully transparent.
     */
    fun reset() {
        scrolledY = 0
        controller.hideToolbar(titleNeedFade)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Logger.e("ScrollColorChangeLog", "onScrolled dx:$dx, dy:$dy")
        // Running offset since the last reset; upward scrolls subtract, never below zero. For example, 80px gives
        // alpha 127, and 160px or more stays at 255.
        scrolledY = maxOf(0, scrolledY + dy)
        Logger.e("ScrollColorChangeLog", "y:$scrolledY")
        // The toolbar becomes fully opaque after 160px of scrolling
        val alpha = min(255, ((scrolledY.toFloat() / 160) * 255).toInt())
        Logger.e("ScrollColorChangeLog", "y:$scrolledY, alpha:$alpha")
        layoutToolbar.background.alpha = alpha
        // When title fading is off, the title keeps whatever colour it already had.
        if (titleNeedFade) {
            controller.setTitleAlpha(alpha)
        }
    }
}
