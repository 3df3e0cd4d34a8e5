package com.belberio.lib.page.model

/**
 * One page of cards: either plain items (made into one-card groups by fillGroups) or groups, and
 * the contexts that fetch the pages before and after it.
 */
open class PageModel<T>(
    var items: ArrayList<CardModel<T>>? = null,
    var groups: ArrayList<CardGroupModel<T>>? = arrayListOf(),
) {
    var extraInfo: HashMap<String, Any>? = null
    var nextPageContext: HashMap<String, Any>? = null
    var previousPageContext: HashMap<String, Any>? = null

    companion object {
        /**
         * One single-card group per item, all of the given card type and style.
         */
        fun <T> create(
            list: List<T>, cardType: Int, styleType: Int = 0, pageContext: HashMap<String, Any>? = null
        ): PageModel<T> = PageModel<T>(
            groups = list.mapTo(arrayListOf()) {
                CardGroupModel(cards = arrayListOf(CardModel(cardType, styleType, it)))
            }
        ).apply { nextPageContext = pageContext }
    }
}
