/*
 * Pairs the layout an entry is drawn with and the step that fills its holder.
 */
package com.belberio.lib.page.card

import androidx.recyclerview.widget.RecyclerView

/**
 * 条目内容逻辑接口
 */
interface CardItem<T : RecyclerView.ViewHolder> {
    /**
     * 条目的布局id
     */
    fun getLayoutId(): Int

    fun bind(viewHolder: T)

}
