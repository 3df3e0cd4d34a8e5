/*
 * Configures a RecyclerView for a CardListAdapter in its constructor. It sets the layout manager
 * from LayoutInfo, swaps in a fresh CardItemDecoration and attaches the adapter last.
 */
package pagebinding

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.page.nested.layoutManager.LayoutManagerProvider
import decoration.CardDecoration
import decoration.CardItemDecoration
import page.adapter.CardListAdapter

class RecyclerViewConfigurator(
    recyclerView: RecyclerView,
    adapter: CardListAdapter<CardViewModel<CardModel<*>>>,
    layoutInfo: LayoutInfo,
    cardDecoration: CardDecoration?
) {

    init {
        val context: Context = recyclerView.context
        recyclerView.layoutManager = LayoutManagerProvider.Instance.createLayoutManager(
            context,
            layoutInfo
        )

        // Drops at most one earlier CardItemDecoration, so repeated configuration does not
        // accumulate offsets.
        for (index in 0 until recyclerView.itemDecorationCount) {
            val itemDecoration = recyclerView.getItemDecorationAt(index)
            if (itemDecoration is CardItemDecoration) {
                recyclerView.removeItemDecorationAt(index)
                break
            }
        }

        // The decoration receives the possibly null cardDecoration unchanged, and the adapter's
        // item count as it stands at configuration time.
        recyclerView.addItemDecoration(
            CardItemDecoration(
                cardDecoration,
                adapter.data.size
            )
        )

        recyclerView.adapter = adapter
    }
}
