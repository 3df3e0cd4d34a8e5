/*
 * Card that shows the model's text in an ExpandableTextView and sets it again on each bind, with
 * no state of its own beyond the card model.
 */
package com.evrotix.discovery.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.general.text.TextModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.ui.view.text.ExpandableTextView
import com.evrotix.discovery.LayoutIds
import com.evrotix.discovery.ViewIds

/**展开个收起的文本卡片*/
open class ExpandableTextCard(
    model: CardModel<TextModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<TextModel>>(model, groupViewModel) {

    override fun getLayoutId(): Int {
        return LayoutIds.cardExpandableText
    }

    override fun bind(viewHolder: PageViewHolder) {
        val textView: ExpandableTextView = viewHolder.getView(ViewIds.expandableText)
        // A null text clears whatever the view already showed, which may come from a reused
        // holder.
        val text = model.item?.text ?: ""
        // The text is set in a posted Runnable, so it is applied later on the UI thread rather
        // than during bind itself.
        textView.post {
            textView.setExpandableText(text)
        }

    }
}
