/*
 * Binds each ColorItem to an item_color row by showing its title, its color as uppercase hex text
 * and a preview view filled with that color.
 */
package com.belberio.lib.common.theme

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale
import com.belberio.evrotix.R

class ColorAdapter : BaseQuickAdapter<ColorItem, BaseViewHolder>(R.layout.item_color) {
    override fun convert(holder: BaseViewHolder, item: ColorItem) {
        // Integer.toHexString keeps the alpha byte but drops leading zeros, so 0xFFFF0000 shows as
        // #FFFF0000 while 0x00FF0000 shows as #FF0000.
        holder.setText(R.id.colorTitle, item.title)
            .setText(R.id.colorValue, "#" + Integer.toHexString(item.color).uppercase(Locale.ROOT))
            .setBackgroundColor(R.id.colorPreview, item.color)
    }
}
