/*
 * Splits offset work for a run of count items into first, last and middle cases that subclasses
 * fill in; callers supply both the position and the count.
 */
package decoration

import android.graphics.Rect
import android.view.View

abstract class SectionItemDecoration {

    fun applyOffsets(outRect: Rect, view: View, position: Int, count: Int) {
        // Position 0 is matched before count - 1, so a single item (count 1) gets only the first
        // offset and never the last.
        when (position) {
            0 -> { // 第一个
                applyFirstOffset(outRect, view)
            }

            count - 1 -> {// 最后一个
                applyLastOffset(outRect, view, position)
            }

            else -> {
                applyMiddleOffset(outRect, view, position)
            }
        }
    }

    abstract fun applyFirstOffset(outRect: Rect, view: View)

    abstract fun applyLastOffset(outRect: Rect, view: View, position: Int)

    abstract fun applyMiddleOffset(outRect: Rect, view: View, itemPosition: Int)
}
