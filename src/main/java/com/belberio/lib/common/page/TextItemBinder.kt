package com.belberio.lib.common.page

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The row of a text item (card type 105, as the payment cards number it): its title over its subtitle.
 */
class TextItemBinder : PageMultiTypeBinder<TextItemModel, PageMultiTypeHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, styleType: Int): PageMultiTypeHolder =
        PageMultiTypeHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun convert(holder: PageMultiTypeHolder, data: PageMultiTypeItem<TextItemModel>) {
        holder.setText(android.R.id.text1, data.item.title).setText(android.R.id.text2, data.item.subtitle)
    }
}
