/*
 * Gives each RecyclerView child the offsets chosen by an optional CardDecoration, but only for
 * positions below a resolved card count; other children keep the offsets set by super.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import page.adapter.CardListAdapter

class CardItemDecoration(
    val cardDecoration: CardDecoration?,
    val cardCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A positive cardCount wins; otherwise the CardListAdapter data size is used, then the
        // adapter itemCount, then 0. With cardCount 0 and five data items, positions 0 to 4 get
        // offsets.
        val count =
            if (cardCount > 0) cardCount else (parent.adapter as? CardListAdapter<*>)?.data?.size
                ?: parent.adapter?.itemCount ?: 0

        if (position in 0 until count) {
            cardDecoration?.applyOffset(outRect, view, position)
        }
    }
}
