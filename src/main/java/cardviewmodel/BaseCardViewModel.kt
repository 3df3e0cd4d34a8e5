package cardviewmodel

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model
import dataprovider.DataProvider

/** A page of a tab pager, as its data provider holds it. */
typealias ItemViewModel = BaseCardViewModel<*>

/**
 * One page of a tab pager: made from its card by a [com.belberio.lib.page.pager2.Pager2Handler],
 * shown in the view of [getLayoutId], which [bindViewHolder] fills; its tab shows the item's title.
 */
abstract class BaseCardViewModel<T : CardModel<*>>(
    val model: T,
    val dataProvider: DataProvider<out ItemViewModel>
) {
    abstract fun getLayoutId(): Int

    abstract fun bindViewHolder(viewHolder: PageViewHolder)

    /** The page became the selected one. */
    open fun onExpose(position: Int) {}

    /** Loads the page's content again; the callback tells whether it did and from which source. */
    open fun onRefresh(callback: (Boolean, PageDataSource) -> Unit) {}

    fun refresh() = onRefresh { _, _ -> }

    fun title(): CharSequence? = (model.item as? Pager2Model)?.title()
}
