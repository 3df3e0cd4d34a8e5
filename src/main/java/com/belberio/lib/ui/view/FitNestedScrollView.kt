package com.belberio.lib.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.NestedScrollView
import kotlin.math.roundToInt

class FitNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {
    /**
     * 64 dp in pixels, e.g. 168 px at density 2.625.
     */
    var extraMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, resources.displayMetrics)
            .roundToInt()

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        // The margin is added in the direction of the scroll, so bringing a child on screen
        // scrolls this much further; no scroll is made when super returns 0.
        val delta = super.computeScrollDeltaToGetChildRectOnScreen(rect)
        return when {
            delta > 0 -> delta + extraMargin
            delta < 0 -> delta - extraMargin
            else -> 0
        }
    }
}
