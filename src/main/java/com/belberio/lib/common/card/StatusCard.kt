/*
 * Card that chooses its top image by the model's styleType and shows the item prompt as tips text.
 * Styles 3 and 2 each set their own image, and any other styleType leaves the bound views as they
 * were.
 */
package com.belberio.lib.common.card

import app.binding.DialogButtonsBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.evrotix.R

class StatusCard(cardModel: CardModel<StatusModel?>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<StatusModel?>>(cardModel, groupViewModel) {
    override fun getLayoutId(): Int = R.layout.status_card

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val binding = DialogButtonsBinding.bind(viewHolder.itemView)
        when (model.styleType) {
            3 -> {
                binding.topImg.setImageResource(R.drawable.status_style_three_image)
                binding.tipsTv.text = model.item?.prompt
            }
            2 -> {
                binding.topImg.setImageResource(R.drawable.status_style_two_image)
                binding.tipsTv.text = model.item?.prompt
                // run still executes on a null icon; null never equals "payment", so the style-two
                // image stays.
                model.item?.icon.run {
                    if (this == "payment") {
                        binding.topImg.setImageResource(R.drawable.payment_status_image)
                    }
                }
            }
        }
    }
}
