/*
 * Binds each HistoryCustomerItemModel to a CardStatsBinding row. The row shows the user name and
 * the phone number, and shows firstText only when the item is selected.
 */
package com.evrotix.home.view.visitor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evrotix.home.model.community.HistoryCustomerItemModel
import ui.binding.CardStatsBinding
import com.belberio.evrotix.R

class HistoryCustomerAdapter : BaseQuickAdapter<HistoryCustomerItemModel, BaseDataBindingHolder<CardStatsBinding>>(
    R.layout.layout_item_invite_history_customer
) {
    override fun convert(holder: BaseDataBindingHolder<CardStatsBinding>, item: HistoryCustomerItemModel) {
        holder.dataBinding?.apply {
            secondText.text = item.userName
            thirdText.text = item.phonenumber
            item.isSelect.let {
                // GONE rather than INVISIBLE, so unselected rows keep no space for firstText.
                firstText.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
