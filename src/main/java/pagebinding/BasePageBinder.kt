/*
 * Binds a PageDataProvider to a RecyclerView entirely during construction. It sets the layout
 * manager from LayoutInfo, adds one CardItemDecoration whose offsets come from each group's view
 * model, then attaches the provider's adapter.
 */
package pagebinding

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.page.nested.layoutManager.LayoutManagerProvider
import decoration.CardDecoration
import decoration.CardItemDecoration

/**
 * [BasePageBinder] is a class responsible for binding a [PageDataProvider] to a [RecyclerView].
 *
 * @param recyclerView The RecyclerView instance
 * @property dataProvider The data provider to bind to the RecyclerView
 */
open class BasePageBinder(
    recyclerView: RecyclerView,
    val dataProvider: PageDataProvider<out CardGroupAdapter>,
    layoutInfo: LayoutInfo,
) {
    init {
        recyclerView.layoutManager =
            LayoutManagerProvider.Instance.createLayoutManager(recyclerView.context, layoutInfo)

        // Only the first existing CardItemDecoration is removed, so binding the same view again
        // replaces it instead of stacking offsets. The break also stops the loop from walking
        // indices that the removal has shifted.
        for (index in 0 until recyclerView.itemDecorationCount) {
            val itemDecoration = recyclerView.getItemDecorationAt(index)
            if (itemDecoration is CardItemDecoration) {
                recyclerView.removeItemDecorationAt(index)
                break
            }
        }
        recyclerView.addItemDecoration(CardItemDecoration(object : CardDecoration {
            override fun applyOffset(outRect: Rect, view: View, position: Int) {
                // No offsets are applied while the provider is empty or has no group view model at
                // this position.
                if (dataProvider.isEmpty()) return
                val card = dataProvider.getGroupViewModel(position)
                card?.applyOffset(outRect, view, position)
            }
        }, dataProvider.groupCount))
        recyclerView.adapter = dataProvider.adapter
    }
}
