/*
 * Declares a list item that binds its own data onto a PageViewHolder.
 */
package com.belberio.lib.common.card

import com.belberio.lib.page.adapter.PageViewHolder
import list.ListItem

interface BindableCard : ListItem {
    fun bindViewHolder(viewHolder: PageViewHolder)
}
