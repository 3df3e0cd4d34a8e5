/*
 * Forwards each handle call unchanged to the handler in next, so subclasses can override only the
 * cases they need.
 */
package com.belberio.lib.page.pager2

import cardviewmodel.ItemViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model
import dataprovider.DataProvider

/**
 * 将处理交给 next
 */
open class DelegatingPager2Handler : Pager2Handler {

    /**
     * Must be assigned before handle is first called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var next: Pager2Handler

    override fun handle(model: CardModel<out Pager2Model>, dataProvider: DataProvider<out ItemViewModel>): ItemViewModel? {
        return next.handle(model, dataProvider)
    }

}
