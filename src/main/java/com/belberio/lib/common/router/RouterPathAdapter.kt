/*
 * Binds each route path string to one row of the item_router_path layout through the row's data
 * binding.
 */
package com.belberio.lib.common.router

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.binding.ItemSchemeBinding
import com.belberio.evrotix.R

class RouterPathAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSchemeBinding>>(
    R.layout.item_router_path) {
    override fun convert(holder: BaseDataBindingHolder<ItemSchemeBinding>, item: String) {
        // If the holder has no data binding, the item is not bound.
        holder.dataBinding?.setPath(item)
    }
}
