package decoration

import android.graphics.Rect
import android.view.View

/**
 * Per-item offset rule that CardItemDecoration applies to positions inside its count.
 */
interface CardDecoration {
    /**
     * Applies the offsets of the item at [itemPosition].
     *
     * @param outRect rect
     * @param view view
     * @param itemPosition current position
     *
     */
    fun applyOffset(outRect: Rect, view: View, itemPosition: Int)
}
