/*
 * Single-method contract for building a group view model from a model and a data provider;
 * returning null means this creator declines the model.
 */
package com.belberio.lib.page.group

import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.model.CardGroupModel

fun interface CardGroupCreator {
    fun createGroupViewModel(
        groupModel: CardGroupModel<*>,
        dataProvider: PageDataProvider<out CardGroupAdapter>
    ): CardGroupViewModel?
}
