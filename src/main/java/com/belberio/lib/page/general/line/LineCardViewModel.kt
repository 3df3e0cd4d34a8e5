/*
 * Card view model that draws a thin divider. It creates a plain full-width View filled with a
 * caller-supplied color resource for any view type, then styles it from the card's CSS when bound.
 */
package com.belberio.lib.page.general.line

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import app.ixrevo.dpToPx
import app.style.applyCss

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

import pagecontext.CardTypes

open class LineCardViewModel(
    model: CardModel<LineModel>,
    groupViewModel: CardGroupViewModel,
    private val colorRes: Int,
) : CardViewModel<CardModel<LineModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int = CardTypes.line

    override fun createItemView(cardViewType: Int): ((parent: ViewGroup, cardViewType: Int) -> View) {
        return { parent, _ ->
            View(parent.context).also {
                // The height is dpToPx(0.5) truncated toward zero by toInt, so a fraction such as
                // 1.5 becomes 1.
                it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, dpToPx(0.5f).toInt())
                it.setBackgroundResource(colorRes)
            }
        }
    }

    override fun bind(viewHolder: PageViewHolder) {
        val itemView = viewHolder.itemView
        itemView.applyCss(model.css)
    }

}
