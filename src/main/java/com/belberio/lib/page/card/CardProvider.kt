/*
 * A shared lookup over a set of DelegatingCardFactory entries. It asks them in the set's order,
 * takes the first non-null answer, and falls back to a fixed value.
 */
package com.belberio.lib.page.card

import app.ixrevo.SetCollector
import app.ixrevo.createSetCollector
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

class CardProvider private constructor() : CardViewModelFactory, SetCollector<DelegatingCardFactory> {

    private val cardRegistry = createSetCollector<DelegatingCardFactory>()

    companion object {
        // Kotlin lazy is synchronized by default, so concurrent first calls get one instance.
        private val instance = lazy { CardProvider() }

        fun getInstance() = instance.value
    }

    override val set get() = cardRegistry.set

    override fun add(value: DelegatingCardFactory) {
        cardRegistry.add(value)
    }

    // 按卡片类型返回第一个已注册的类，找不到时返回Any
    @Suppress("MemberVisibilityCanBePrivate")
    fun findCardClass(cardType: Int): Class<*> {
        // The inner return leaves findCardClass from inside the forEach lambda. For example, if a
        // factory maps type 3 to some class, findCardClass(3) returns it, while an unmapped 9
        // gives Any::class.java.
        set.forEach {
            it.getCardClass(cardType)?.also {r ->
                return r
            }
        }
        return Any::class.java
    }

    override fun makeCardViewModel(
        cardModel: CardModel<*>,
        groupViewModel: CardGroupViewModel
    ): CardViewModel<CardModel<*>> {
        // The first factory with a non-null result decides; the default is used when none does.
        set.forEach {
            it.makeCardViewModel(cardModel, groupViewModel)?.also {r ->
                return r
            }
        }
        return createDefault(cardModel, groupViewModel)
    }


}
