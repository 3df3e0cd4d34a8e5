package com.belberio.lib.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list of plain text rows (the platform's one-line list item).
 */
class SimpleQuickAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}
