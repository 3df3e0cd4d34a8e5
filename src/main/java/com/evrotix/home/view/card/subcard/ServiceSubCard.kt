/*
 * Describes one service entry for a list, keeping the entry data, a fixed item width and a source
 * tag, and forces that width onto the item view before creating its holder.
 */
package com.evrotix.home.view.card.subcard

import android.view.View
import com.evrotix.home.model.base.IconTitleCardModel
import java.io.Serializable
import viewholder.ListItemViewHolder
import list.ListItem
import com.belberio.evrotix.R

class ServiceSubCard(
    val data: IconTitleCardModel,
    val width: Int,
    var source: String = SOURCE_HOME
) : ListItem,Serializable {
    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        // Overwrites the width on the existing layout params, so itemView must already have them.
        itemView.layoutParams.width = width
        return ServiceSubCardViewHolder(itemView)
    }

    override val layout: Int
        get() = R.layout.item_service_sub_card

    companion object {
        const val SOURCE_HOME = "home"
        const val SOURCE_ALL = "all"
    }

}
