/*
 * Fills each standard-item row by handing the item to its data binding. If the holder has no
 * binding, the row is left unchanged.
 */
package com.evrotix.payment.arrears

import payment.binding.StandardItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.payment.PaymentLayoutIds

class StandardItemAdapter : BaseQuickAdapter<StandardItemResponse, BaseDataBindingHolder<StandardItemBinding>>(PaymentLayoutIds.layoutStandardItem) {
    override fun convert(holder: BaseDataBindingHolder<StandardItemBinding>, item: StandardItemResponse) {
        holder.dataBinding?.setItem(item)
    }
}
