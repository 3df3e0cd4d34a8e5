/*
 * Shows at most ten service sub-cards and adds an extra allCard slot once the base count exceeds
 * five. getItemCount adds that slot and onBindViewHolder fills it. getItemViewType returns a
 * layout id, which onCreateViewHolder inflates directly.
 */
package com.evrotix.home.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import cardlist.BaseServiceSubCardAdapter
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.view.card.subcard.ServiceSubCard
import com.evrotix.home.view.card.subcard.ServiceSubCardViewHolder
import list.ListItem
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder as CardViewHolder

class ServiceSubCardAdapter(
    models: MutableList<ServiceSubCard>,
    context: Context,
    unitWidth: Int
) : BaseServiceSubCardAdapter(models, context) {

    /**
     * Built once per adapter with the given unitWidth; its jump target is a native page link.
     */
    private val allCard =
        ServiceSubCard(
            IconTitleCardModel(
                "全部",
                "",
                "",
                "ic_all",
                "evrotix://native_page?jump_url=%2Fhome%2Fgo%2Fall%2Ffeature",
            ), unitWidth, "home"
        )

    override fun getItemCount(): Int {
        var count = super.getItemCount()
        // Base counts up to 5 are kept as they are, counts from 6 to 9 gain one slot, and larger
        // counts are capped at 10. For example, 7 gives 8 and 12 gives 10.
        if (count > 5) {
            if (count <= 9) {
                count++
            } else {
                count = 10
            }
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_service_sub_card
    }

    override fun onBindViewHolder(holder: CardViewHolder<ListItem>, position: Int) {
        // Position 9 always shows allCard, replacing the tenth model when there are ten or more.
        // With fewer models, the slot just past listItems shows it. For example, with 7 items,
        // position 7 is allCard.
        if (position >= listItems.size || position == 9) {
            holder.setViewData(allCard, holder.itemView.context)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder<ListItem> {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ServiceSubCardViewHolder(itemView, listItems)
    }
}
