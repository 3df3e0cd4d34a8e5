/*
 * Base for a card in a group. It holds its model and an optional CardGroupViewModel, and forwards
 * position, index, span, data provider and change notices to that group, using fixed fallbacks
 * when no group is set. Clicks report through the model, while offsets and item-view creation do
 * nothing unless overridden.
 */
package com.belberio.lib.page.card

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import decoration.CardDecoration

/**
 * CardViewModel 内有 [CardGroupViewModel] 获取业务数据源的通道
 */
abstract class CardViewModel<T : CardModel<*>>(
    open val model: T,
    val groupViewModel: CardGroupViewModel?
): CardItem<PageViewHolder>, CardDecoration {

    /**
     * The default argument is this card, so the group is asked where this card sits. Without a
     * group the answer is 0.
     */
    open fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>> = this as CardViewModel<CardModel<*>>): Int {
        return groupViewModel?.getCardPosition(cardViewModel) ?: 0
    }

    /**
     * A card's position change is handed to its group (see [notifyCardChanged]); a card alone does nothing.
     */
    open fun setCardPosition(position: Int) {}

    /**
     * The adapter's view type: by default the layout id.
     */
    open fun getViewType(): Int = getLayoutId()

    /**
     * Binds by [bindViewHolder]; cards override either.
     */
    override fun bind(viewHolder: PageViewHolder) {
        bindViewHolder(viewHolder)
    }

    open fun bindViewHolder(viewHolder: PageViewHolder) {}

    open fun createItemView(viewType: Int): ((ViewGroup, Int) -> View)? {
        return null
    }

    open fun getDataProvider(): PageDataProvider<out CardGroupAdapter>? {
        return groupViewModel?.getDataProvider()
    }

    /**
     * Without a group the index is -1, and the span below falls back to 1.
     */
    open fun getCardIndex(): Int {
        return groupViewModel?.getCardIndex() ?: -1
    }

    open fun getCardSpan(): Int {
        return groupViewModel?.getCardSpan() ?: 1
    }

    // 默认通知当前卡片所在的位置
    @Suppress("MemberVisibilityCanBePrivate")
    open fun notifyCardChanged(position: Int = getCardPosition()) {
        // Passes the position up to the group's setCardPosition; by default this is the card's own
        // position from getCardPosition. A card with no group does nothing.
        groupViewModel?.setCardPosition(position)
    }

    open fun onCardLongClick(view: View, position: Int): Boolean {
        return false
    }

    open fun onCardClick(view: View, position: Int) {
        // Nothing is reported when the model has no reportInfo.
        model.reportInfo?.reportClick()
    }

    open fun onItemViewCreated(itemView: View) {

    }

    override fun applyOffset(outRect: Rect, view: View, position: Int) {}

}
