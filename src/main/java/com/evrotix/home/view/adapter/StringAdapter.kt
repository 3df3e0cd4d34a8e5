/*
 * Shows a plain list of strings, one per row, each written into the row's name text view.
 */
package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.R

class StringAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
