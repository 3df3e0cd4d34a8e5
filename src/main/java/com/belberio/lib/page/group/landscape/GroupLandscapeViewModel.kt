/*
 * Shows a card group as one horizontal row in a nested RecyclerView, spaced by
 * LandscapeDecoration. Card view models go into a lazily built CardListAdapter. bindViewHolder
 * applies the layout padding and configures the list with a horizontal LayoutInfo and that
 * adapter. When LandscapeInfo enables paging, it also attaches a PagerSnapHelper so that flings
 * settle on one card. The class is open and its decoration wrapper is protected, so subclasses can
 * reach both.
 */
package com.belberio.lib.page.group.landscape

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.style.applyLayoutPadding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import decoration.CardDecoration
import page.adapter.CardListAdapter
import pagebinding.configureRecyclerView

open class GroupLandscapeViewModel(
    model: CardGroupModel<*>, dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardGroupViewModel(model, dataProvider) {

    /**
     * Adapts LandscapeDecoration to CardDecoration by supplying the group's current card count, or
     * 0 when the card list is null.
     */
    protected class LandscapeCardDecoration(
        private val landscapeDecoration: LandscapeDecoration,
        private val model: CardGroupModel<*>
    ) : CardDecoration {
        override fun applyOffset(outRect: Rect, view: View, position: Int) {
            landscapeDecoration.applyOffsets(outRect, view, position, model.cards?.size ?: 0)
        }
    }

    /**
     * 执行此卡组的ViewDecoration
     */
    private val decoration: LandscapeCardDecoration by lazy(LazyThreadSafetyMode.NONE) {
        LandscapeCardDecoration(LandscapeDecoration(model.layout), model)
    }

    /**
     * Built from extraInfo on first use, which happens in bindViewHolder once the item view is a
     * RecyclerView.
     */
    private val landscapeInfo: LandscapeInfo by lazy(LazyThreadSafetyMode.NONE) {
        LandscapeInfo(model.extraInfo)
    }

    /**
     * 绑定在此卡组中的卡片列表适配器
     */
    private val cardAdapter: CardListAdapter<CardViewModel<CardModel<*>>> by lazy {
        // Filled once, from getCardViewModels at the time the adapter is created.
        CardListAdapter<CardViewModel<CardModel<*>>>().apply {
            setList(getCardViewModels())
        }
    }

    /**
     * One helper per view model, attached to whichever RecyclerView this group is bound to.
     */
    private val pageSnap: PagerSnapHelper by lazy {
        PagerSnapHelper()
    }

    override fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>>): Int {
        return cardAdapter.getItemPosition(cardViewModel)
    }

    override fun getCardSpan(): Int {
        return cardAdapter.itemCount
    }

    override fun setCardPosition(position: Int) {
        cardAdapter.notifyItemChanged(position)
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        viewHolder.itemView.applyLayoutPadding(model.layout)
        getItemView(viewHolder).let { view ->
            if (view is RecyclerView) {
                val layoutInfo = LayoutInfo(type = 1, orientation = RecyclerView.HORIZONTAL)
                view.configureRecyclerView(layoutInfo, cardAdapter, decoration)
                // PagerSnapHelper.attachToRecyclerView throws if the view already holds a
                // different OnFlingListener. Attaching is therefore skipped whenever one is set,
                // for example a helper left from an earlier bind of a recycled view.
                if (landscapeInfo.isPagingEnabled && view.onFlingListener == null) {
                    pageSnap.attachToRecyclerView(view)
                }
            }
        }
    }
}
