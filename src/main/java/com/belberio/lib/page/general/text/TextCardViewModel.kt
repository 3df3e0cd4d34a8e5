/*
 * View model for text cards. It picks a layout type, supplies the text view factory for that type,
 * and on bind finds the content TextView to apply CSS and set the model's text.
 */
package com.belberio.lib.page.general.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.style.applyTextCss

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

import pagecontext.CardTypes
import com.belberio.evrotix.R

open class TextCardViewModel(
    model: CardModel<TextModel>,
    groupViewModel: CardGroupViewModel,
    private val delegate: (() -> Int)? = null
) : CardViewModel<CardModel<TextModel>>(model, groupViewModel) {

    /**
     * An optional delegate can replace the text type. Any id other than CardTypes.text gets no
     * factory from createItemView.
     */
    override fun getLayoutId(): Int = delegate?.invoke() ?: CardTypes.text

    override fun createItemView(cardViewType: Int): ((parent: ViewGroup, cardViewType: Int) -> View)? {
        return when (cardViewType) {
            CardTypes.text -> TextCardViewFactory
            else -> null
        }
    }

    override fun bind(viewHolder: PageViewHolder) {
        val v = viewHolder.getView<TextView>(R.id.content)
        v.applyTextCss(model.css)
        v.text = model.item?.text
    }

}
