/*
 * Wraps a CardViewModelFactory with a card-type registry, so CardProvider can ask the same entry
 * for both a card class and a CardViewModel.
 */
package com.belberio.lib.page.card

import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

/**
 * 带类型注册表的CardViewModelFactory，CardViewModel的创建全部委托给构造方法传入的工厂。
 */
open class DelegatingCardFactory(private val cardViewModelFactory: CardViewModelFactory)
    : CardTypeRegistry<Any>(), CardViewModelFactory {

    /**
     * Registered classes are not consulted here, and a null passes through unchanged.
     */
    override fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>>? {
        // 无任何不通用处理逻辑，全部委托至真正的目标
        return cardViewModelFactory.makeCardViewModel(cardModel, groupViewModel)
    }

}
