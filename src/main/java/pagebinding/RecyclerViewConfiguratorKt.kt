/*
 * Extension that configures the receiver in one call. All setup happens inside the
 * RecyclerViewConfigurator constructor, so the returned instance only refers to that finished
 * configuration.
 */
package pagebinding

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import decoration.CardDecoration
import page.adapter.CardListAdapter

fun RecyclerView.configureRecyclerView(
    layoutInfo: LayoutInfo,
    adapter: CardListAdapter<CardViewModel<CardModel<*>>>,
    cardDecoration: CardDecoration?
): RecyclerViewConfigurator {
    return RecyclerViewConfigurator(this, adapter, layoutInfo, cardDecoration)
}
