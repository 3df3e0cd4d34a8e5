/*
 * Builds card groups for page models: fillGroups wraps each loose card in its own group when there
 * are no groups yet, and toTypeHolder derives a layout type key from a group.
 */
package app.ixrevo

import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.model.TypeHolder

fun <T> PageModel<T>.fillGroups(): PageModel<T> {
    if (!items.isNullOrEmpty() && (groups.isNullOrEmpty() == true)) {
        // This runs only when items has cards and groups is null or empty; if groups is null, the
        // safe call skips and it stays null.
        groups?.addAll(items!!.toGroups())
    }
    return this
}

fun <T> ArrayList<CardModel<T>>.toGroups(): ArrayList<CardGroupModel<T>> {
    val list: ArrayList<CardGroupModel<T>> = arrayListOf()

    for (item in this) {
        val model = CardGroupModel<T>().apply {
            this.cards?.add(item)
        }
        list.add(model)
    }
    return list
}

fun <T> CardGroupModel<T>.toTypeHolder(): TypeHolder {
    // 分组类型为 1 且有卡片时，取首张卡片的类型
    return if (1 == groupType && !this.cards.isNullOrEmpty()) {
        val item = cards!![0]
        // For example, a group of type 1 whose first card has type 5 gives TypeHolder(1,
        // groupStyle, 5, that card's style).
        TypeHolder(groupType, groupStyle, item.cardType, item.styleType)
    } else {
        TypeHolder(groupType, groupStyle, 0, 1)
    }
}
