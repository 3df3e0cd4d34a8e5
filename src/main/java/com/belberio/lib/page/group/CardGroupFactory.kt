/*
 * Chooses the concrete group view model from the model's groupType and, for multi groups, from its
 * groupStyle. Type 1 gives a single group and type 2 is split further by style. Type 3 gives a
 * placeholder, and any other type becomes the default group from createDefaultGroup, which binds
 * nothing. The result is non-null even though the interface allows null, which is why
 * CardGroupProvider can use this class as its last resort.
 */
package com.belberio.lib.page.group

import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.fraction.GroupFractionViewModel
import com.belberio.lib.page.group.landscape.GroupLandscapeViewModel
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.CardGroupModel
import app.page.cardgroup.CardGroupPlaceholderViewModel
import pagecontext.LogDispatcher

/**
 * CardGroup 卡片组工厂
 */
class CardGroupFactory: CardGroupCreator {
    override fun createGroupViewModel(
        groupModel: CardGroupModel<*>,
        dataProvider: PageDataProvider<out CardGroupAdapter>
    ): CardGroupViewModel {
        // For example, groupType 2 with groupStyle 3 yields a landscape group, while groupType 7
        // yields the default group.
        return when(groupModel.groupType) {
            1 -> {
                createSingleGroup(groupModel, dataProvider)
            }
            2 -> {
                createMultiGroup(groupModel, dataProvider)
            }
            3 -> {
                createCustomGroup(groupModel, dataProvider)
            }
            else -> {
                createDefaultGroup(groupModel, dataProvider)
            }
        }
    }

    fun createCustomGroup(groupModel: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>): CardGroupViewModel {
        return CardGroupPlaceholderViewModel(groupModel, dataProvider)
    }

    fun createMultiGroup(groupModel: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>): CardGroupViewModel {
        LogDispatcher.log("createMultiGroup: groupModel.style = ${groupModel.groupStyle}")
        // Styles 1 and 3 share the landscape view model, and style 2 gets the fraction model. Any
        // other style falls back to a single group instead of failing, and the logged style shows
        // which case was taken.
        return when(groupModel.groupStyle) {
            1, 3 -> {
                GroupLandscapeViewModel(groupModel, dataProvider)
            }
            2 -> {
                GroupFractionViewModel(groupModel, dataProvider)
            }
            else -> {
                createSingleGroup(groupModel, dataProvider)
            }
        }
    }

    fun createSingleGroup(groupModel: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>): CardGroupViewModel {
        return GroupSingleViewModel(groupModel, dataProvider)
    }
}
