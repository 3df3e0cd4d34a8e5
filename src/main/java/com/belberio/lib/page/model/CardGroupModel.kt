package com.belberio.lib.page.model

import com.belberio.lib.page.layout.Layout

/**
 * A group of cards laid out together; groupType 1 is a single-card group.
 */
open class CardGroupModel<T>(
    var groupType: Int = 1,
    var groupStyle: Int = 0,
    var cards: ArrayList<CardModel<T>>? = arrayListOf(),
    var groupId: String? = null,
) : CardModel<T>() {
    var layout: Layout? = null
}
