/*
 * A single-method contract that turns a pager card model and its data provider into an item view
 * model, or null to decline.
 */
package com.belberio.lib.page.pager2

import cardviewmodel.ItemViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.pager2.data.Pager2Model
import dataprovider.DataProvider

fun interface Pager2Handler {

    fun handle(model: CardModel<out Pager2Model>, dataProvider: DataProvider<out ItemViewModel>): ItemViewModel?

}
