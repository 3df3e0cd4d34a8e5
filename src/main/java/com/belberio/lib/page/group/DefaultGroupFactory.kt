/*
 * Builds an anonymous group view model for group types the factory has no branch for. It uses view
 * type 0 and leaves bindViewHolder empty, so the group binds nothing of its own.
 */
package com.belberio.lib.page.group

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.model.CardGroupModel

/**
 * CardGroup 默认卡片组工厂
 */
fun createDefaultGroup(
    model: CardGroupModel<*>,
    dataProvider: PageDataProvider<out CardGroupAdapter>
): CardGroupViewModel = object : CardGroupViewModel(model, dataProvider) {

    override fun getViewType(): Int {
        return 0
    }

    override fun bindViewHolder(
        viewHolder: PageViewHolder,
    ) {
        // nothing
    }
}
