/*
 * Lazily created singleton that asks each registered creator in turn and keeps the first non-null
 * view model. If no creator is registered, or all of them decline, the built-in CardGroupFactory
 * decides by groupType. Creators are tried in the iteration order of the collector's set.
 */
package com.belberio.lib.page.group

import app.ixrevo.SetCollector
import app.ixrevo.createSetCollector
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.model.CardGroupModel

class CardGroupProvider private constructor() : CardGroupCreator,
    SetCollector<CardGroupCreator> by createSetCollector() {
    private val defaultFactory = CardGroupFactory()

    override fun createGroupViewModel(
        groupModel: CardGroupModel<*>,
        dataProvider: PageDataProvider<out CardGroupAdapter>
    ): CardGroupViewModel {
        return set.firstNotNullOfOrNull { creator ->
            creator.createGroupViewModel(groupModel, dataProvider)
        } ?: defaultFactory.createGroupViewModel(groupModel, dataProvider)!!
    }

    companion object {
        val instance: CardGroupProvider by lazy { CardGroupProvider() }
    }
}
