package com.belberio.lib.common.router

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import app.binding.ItemSchemeBinding
import res.LayoutIds

class RouterPathAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSchemeBinding>>(
    LayoutIds.itemRouterPath) {
    /**
     * Each item is a route path string. A null binding leaves the row unbound.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemSchemeBinding>, item: String) {
        holder.dataBinding?.setPath(item)
    }
}
