package list

import android.view.View
import viewholder.BaseViewHolder2

interface ListItem{
    //布局
    val layout: Int

    /**
     * The returned holder is typed to ListItem itself, not to the implementing class.
     */
    fun createViewHolder(itemView: View): BaseViewHolder2<ListItem>
}
