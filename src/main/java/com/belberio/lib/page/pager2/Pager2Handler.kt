package com.belberio.lib.page.pager2

import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model
import processor.CardProcessor
import processor.DataSource
import provider.DataProvider

/**
 * Returning null means "not handled", so the provider tries the next handler.
 */
interface Pager2Handler {

    fun handle(model: CardModel<out Pager2Model>, dataProvider: DataProvider<out DataSource>): CardProcessor<out CardModel<out Pager2Model>>?

}
