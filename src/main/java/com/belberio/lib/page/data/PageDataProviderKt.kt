/*
 * Builds a group view model through the provider's own groupCreator. If that creator is null or
 * returns null, it falls back to the shared CardGroupProvider instance.
 */
package com.belberio.lib.page.data

import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupProvider
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel

fun PageDataProvider<out CardGroupAdapter>.createGroupViewModel(
    cardGroupModel: CardGroupModel<*>
): CardGroupViewModel {
    return groupCreator?.createGroupViewModel(cardGroupModel, this)
        ?: CardGroupProvider.instance.createGroupViewModel(cardGroupModel, this)
}
