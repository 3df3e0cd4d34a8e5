package com.evrotix.home.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sc.LayoutIds
import sc.ResourceIds

class StringAdapter : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.itemText) {

    /**
     * Each string fills tvName as it is, one row per string.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(ResourceIds.tvName, item)
    }
}
