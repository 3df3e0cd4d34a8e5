/*
 * Binds one usage-detail row: the layout is fixed, and bindViewHolder pushes the model's item into
 * the row's data binding.
 */
package com.evrotix.payment.arrears.card

import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.arrears.UsageDetailItem
import payment.binding.UsageDetailBinding

class UsageDetailCard(
  cardModel: CardModel<UsageDetailItem>,
  groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<UsageDetailItem>>(cardModel, groupViewModel) {

  override fun getLayoutId(): Int {
    return PaymentLayoutIds.usageDetailLayout
  }

  override fun bindViewHolder(viewHolder: PageViewHolder) {
    // Returns without binding if the holder has no UsageDetailBinding. executePendingBindings
    // applies the item immediately instead of waiting for the next frame.
    val binding = viewHolder.getBinding<UsageDetailBinding>() ?: return
    binding.usageDetailItem = model.item
    binding.executePendingBindings()
  }
}
