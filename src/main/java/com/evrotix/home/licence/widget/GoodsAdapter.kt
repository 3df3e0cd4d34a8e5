/*
 * Shows each GoodsInfo as one item_licence_detail_layout row by handing the item to that row's
 * data binding.
 */
package com.evrotix.home.licence.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.home.licence.service.GoodsInfo

import com.belberio.evrotix.R

import ui.binding.GoodsInfoBinding

class GoodsAdapter : BaseQuickAdapter<GoodsInfo, BaseDataBindingHolder<GoodsInfoBinding>>(R.layout.item_licence_detail_layout) {
    override fun convert(holder: BaseDataBindingHolder<GoodsInfoBinding>, item: GoodsInfo) {
        // dataBinding is nullable, so the row is left untouched when no binding is attached.
        holder.dataBinding?.apply {
            setGoodsInfo(item)
            // Binds at once so a recycled row does not show the previous item's values for a
            // frame.
            executePendingBindings()
        }
    }
}
