/*
 * Footer card for load-more rows: it uses load_more_card and, on bind, shows the footer text and
 * fills the detail text from the model's prompt.
 */
package com.belberio.lib.common.card

import android.view.View
import app.binding.LoadingStateBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.evrotix.R

class LoadMoreCard(cardModel: CardModel<LoadMoreModel?>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<LoadMoreModel?>>(cardModel, groupViewModel) {
    override fun getLayoutId(): Int = R.layout.load_more_card

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = LoadingStateBinding.bind(viewHolder.itemView)
        binding.footerText.visibility = View.VISIBLE
        // A null item sets the detail text to null, which a TextView shows as empty.
        binding.detailText.text = model.item?.prompt
    }
}
