/*
 * A card group view model that always reports view type 0 and whose binding leaves the given
 * holder untouched.
 */
package app.page.cardgroup

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel

class CardGroupPlaceholderViewModel(
    model: CardGroupModel<*>,
    dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    override fun getViewType(): Int = 0

    /**
     * The body is empty, so the holder keeps whatever its layout shows.
     */
    override fun bindViewHolder(viewHolder: PageViewHolder) {}
}
