/*
 * Card that shows a BannerCardModel. Both its layout and its binding go to a BannerCardViewModel,
 * created on first use with the model as its item.
 */
package com.belberio.lib.common.banner

import com.belberio.lib.common.card.UniversalCard
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel

class BannerCard(val model: BannerCardModel) : UniversalCard() {

    override val layout: Int
        get() = viewModel.getLayoutId()

    val viewModel by lazy {
        BannerCardViewModel(CardModel(200004, item = model), null)
    }

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        viewModel.bindViewHolder(pageViewHolder)
    }
}
