/*
 * Shows a card group as a grid inside a nested RecyclerView. FractionInfo is parsed from the
 * group's extraInfo. Its clamped denominator sets both the column count in LayoutInfo and the
 * spanCount of FractionDecoration, so columns and gaps stay in step. A lazily built
 * CardListAdapter holds the card view models, and bindViewHolder wires the adapter and decoration
 * into the item view.
 */
package com.belberio.lib.page.group.fraction

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.style.applyLayoutPadding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import page.adapter.CardListAdapter
import pagebinding.configureRecyclerView

class GroupFractionViewModel(
    model: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    /**
     * Parsed once on first access; LazyThreadSafetyMode.NONE assumes access from a single thread.
     */
    private val fractionInfo: FractionInfo by lazy(LazyThreadSafetyMode.NONE) {
        FractionInfo(model.extraInfo)
    }

    /**
     * 执行此卡组的ViewDecoration
     */
    private val decoration: CardDecoration by lazy(LazyThreadSafetyMode.NONE) {
        // The column count is fixed when the decoration is first built.
        CardDecoration(FractionDecoration(model.layout, fractionInfo.getDenominator()), model)
    }

    /**
     * 绑定在此卡组中的卡片列表适配器
     */
    private val cardAdapter: CardListAdapter<CardViewModel<CardModel<*>>> by lazy {
        // The list is set only when the adapter is first created, from getCardViewModels at that
        // moment.
        CardListAdapter<CardViewModel<CardModel<*>>>().apply {
            setList(getCardViewModels())
        }
    }

    override fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>>): Int {
        return cardAdapter.getItemPosition(cardViewModel)
    }

    /**
     * Only asks the adapter to rebind the item at this position.
     */
    override fun setCardPosition(position: Int) {
        cardAdapter.notifyItemChanged(position)
    }

    override fun getCardSpan(): Int {
        return cardAdapter.itemCount
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        viewHolder.itemView.applyLayoutPadding(model.layout)
        // Padding is applied whatever the view is; the adapter and decoration are attached only
        // when the item view is a RecyclerView.
        getItemView(viewHolder).let { view ->
            if (view is RecyclerView) {
                val layoutInfo = LayoutInfo(
                    type = 2,
                    denominator = fractionInfo.getDenominator()
                )
                view.configureRecyclerView(layoutInfo, cardAdapter, decoration)
            }
        }
    }

    protected class CardDecoration(
        private val fractionDecoration: FractionDecoration,
        private val model: CardGroupModel<*>
    ) : decoration.CardDecoration {
        override fun applyOffset(outRect: Rect, view: View, position: Int) {
            // The card count is read from the model on each call, and a null card list counts as
            // 0.
            fractionDecoration.applyOffsets(outRect, view, position, model.cards?.size ?: 0)
        }
    }
}
