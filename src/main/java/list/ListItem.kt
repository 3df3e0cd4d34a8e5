/*
 * A list entry supplies a layout and builds its own view holder for an item view.
 */
package list

import android.view.View
import viewholder.ListItemViewHolder

interface ListItem{
    //布局
    val layout: Int

    fun createViewHolder(itemView: View): ListItemViewHolder<ListItem>
}
