/*
 * Wraps one PostInfo as a list item that names the discovery sub-card layout and builds a
 * DiscoverySubCardViewHolder to display that post.
 */
package com.evrotix.home.view.card.subcard

import android.view.View
import viewholder.ListItemViewHolder
import list.ListItem
import com.belberio.lib.common.model.PostInfo
import homeres.LayoutRes

class DiscoverySubCard(val data: PostInfo) : ListItem {
    override val layout: Int = LayoutRes.discoverySubCard

    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return DiscoverySubCardViewHolder(itemView)
    }
}
