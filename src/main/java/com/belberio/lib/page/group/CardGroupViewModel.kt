/*
 * Base view model for a card group. It keeps its data provider, builds one child card view model
 * per card in the group model, and reads its own position from the provider's adapter. Children
 * are built lazily on the first getCardViewModels call. Each child comes from the provider's card
 * factory when that factory yields one, and otherwise from the shared CardProvider. A call to
 * setCardPosition is turned into notifyItemChanged on the group's own row, so the whole group is
 * rebound.
 */
package com.belberio.lib.page.group

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ixrevo.Mapper
import app.ixrevo.toTypeHolder
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.TypeHolder

/**
 * CardGroup 卡片组
 */
abstract class CardGroupViewModel(
    model: CardGroupModel<*>,
    private val dataProvider: PageDataProvider<out CardGroupAdapter>
) : CardViewModel<CardGroupModel<*>>(model, null) {
    /**卡片组内所有卡片的 ViewModel 列表*/
    @get:JvmName("cardViewModelsCached")
    private val cardViewModels by lazy { createCardViewModels(model.cards) }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * Groups other than single ones get their view from createGroupViewFactory, not a layout.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Every card inside the group reports the group's own adapter position, because the adapter
     * holds the group as a single item.
     */
    override fun getCardPosition(cardViewModel: CardViewModel<CardModel<*>>): Int {
        return getCardIndex()
    }

    override fun getCardIndex(): Int {
        // Looks the group up in the adapter on every call, so the result follows inserts and
        // removals above it.
        return dataProvider.adapter.getItemPosition(this)
    }

    override fun getCardSpan(): Int {
        return 1
    }

    override fun setCardPosition(position: Int) {
        // The given position is ignored; any position change only refreshes the group's row.
        notifyGroupChanged()
    }

    /**
     * The default view is a full-width, wrap-height RecyclerView with overscroll disabled and
     * setWillNotDraw(true). CardGroupAdapter calls this at most once per view type and reuses the
     * result for every group of that type.
     */
    open fun createGroupViewFactory(): (ViewGroup) -> View = { parent ->
        RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            setWillNotDraw(true)
        }
    }

    /**
     * DO NOT OVERRIDE ME
     */
    fun getCardViewModels(): List<CardViewModel<CardModel<*>>> {
        // Because cardViewModels is lazy, the first call builds the children from model.cards as
        // they are at that moment. Later changes to model.cards are not reflected.
        return cardViewModels
    }

    /**
     * DO NOT OVERRIDE ME
     */
    final override fun getDataProvider(): PageDataProvider<out CardGroupAdapter> {
        return dataProvider
    }

    open fun getItemView(viewHolder: PageViewHolder): View {
        return viewHolder.itemView
    }

    fun createCardViewModel(model: CardModel<*>): CardViewModel<CardModel<*>> {
        // A card factory on the data provider takes precedence. When that factory is absent, or
        // returns null, the shared CardProvider builds the card.
        return dataProvider.cardFactory
            ?.makeCardViewModel(model, this)
            ?: CardProvider.getInstance().makeCardViewModel(model, this)
    }

    fun createCardViewModels(
        models: ArrayList<out CardModel<*>>?
    ): List<CardViewModel<CardModel<*>>> {
        val viewModels = arrayListOf<CardViewModel<CardModel<*>>>()
        // A null or empty card list yields an empty list rather than null.
        if (models.isNullOrEmpty()) return viewModels
        for (model in models) {
            viewModels += createCardViewModel(model)
        }
        return viewModels
    }

    open fun getGroupViewType(generator: Mapper<TypeHolder, Int>): Int {
        // The view type is whatever the shared generator maps this model's TypeHolder to;
        // CardGroupAdapter keys its view factories by that number.
        return generator.map(model.toTypeHolder())
    }

    /**
     * 通知组发生改变
     */
    open fun notifyGroupChanged() {
        dataProvider
            .adapter
            .notifyItemChanged(getCardIndex())
    }
}
