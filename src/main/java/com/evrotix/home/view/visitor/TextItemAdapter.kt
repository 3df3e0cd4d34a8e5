/*
 * Puts each String item into the text view of a single-text row. The binding is null-checked, so a
 * holder without a data binding is left unchanged.
 */
package com.evrotix.home.view.visitor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import ui.binding.SingleTextBinding
import com.belberio.evrotix.R

class TextItemAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<SingleTextBinding>>(R.layout.item_single_text) {
    override fun convert(holder: BaseDataBindingHolder<SingleTextBinding>, item: String) {
        holder.dataBinding?.apply {
            text.text = item
        }
    }
}
